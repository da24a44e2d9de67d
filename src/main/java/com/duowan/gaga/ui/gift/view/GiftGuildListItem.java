/*
 * Row for a guild. update shows icon, name, id and member count from a JGroupInfo and registers
 * that record with ListenerRegistry, so a Kvo "members" change rewrites the count. A click opens
 * GuildInfoActivity with the guild's id under "guild_id".
 */
package com.duowan.gaga.ui.gift.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.guild.GuildInfoActivity;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import unnamed.Kvo;
import unnamed.ListenerRegistry;
import unnamed.Navigator;

public class GiftGuildListItem extends RelativeLayout implements View.OnClickListener {

    private AsyncImageView mIcon;
    private TextView mName;
    private TextView mgid;
    private TextView mUserCount;

    private JDb.JGroupInfo mInfo;


    private ListenerRegistry mBinder = new ListenerRegistry(this);

    public GiftGuildListItem(Context context) {
        super(context);
        initViews();
        setOnClickListener(this);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.gift_guild_list_item, this);

        // The view is a ThumbnailView, held through its AsyncImageView type.
        mIcon = (ThumbnailView) findViewById(R.id.gift_guild_list_item_logo);
        mName = (TextView)findViewById(R.id.gift_guild_list_item_name);
        mgid = (TextView)findViewById(R.id.gift_guild_list_item_id);
        mUserCount = (TextView)findViewById(R.id.gift_guild_list_item_usercount);
    }

    public void update(JDb.JGroupInfo info) {
        mInfo = info;
        mIcon.setImageURI(mInfo.logourl);
        mName.setText(mInfo.name);
        mUserCount.setText(""+mInfo.members);
        mgid.setText(""+mInfo.gid);
        // Registration comes after mInfo is set, because the members setter reads mInfo.
        mBinder.setListener(JDb.JGroupInfo.class.getName(), mInfo);
    }

    @KvoAnnotation(name="members", targetClass=JDb.JGroupInfo.class, mainThread=true)
    public void setUserCount(Kvo.KvoEvent event) {
        // Reads the member count from mInfo rather than from event.newValue. This assumes the bound
        // object is mInfo itself.
        mUserCount.setText(""+mInfo.members);
    }

    @Override
    public void onClick(View v) {
        Bundle extras = new Bundle();
        // Reads mInfo, so update must have run before the row is clicked.
        extras.putLong("guild_id", mInfo.gid);
        // The context is cast to Activity, so the row must be created with an Activity context.
        Navigator.startActivity((Activity)getContext(), GuildInfoActivity.class, extras);
    }
}
