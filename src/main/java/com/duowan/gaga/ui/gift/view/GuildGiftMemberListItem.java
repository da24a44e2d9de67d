/*
 * Row for one guild member who claimed a gift, showing avatar, nickname and claim time. A tap
 * opens the member-management menu for that user in the row's guild.
 */
package com.duowan.gaga.ui.gift.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.ui.guild.view.GuildMemberManagement;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import protocol.GiftUserInfo;

import unnamed.TimeFormatter;

public class GuildGiftMemberListItem extends RelativeLayout implements View.OnClickListener {
    private AsyncImageView mIcon;
    private TextView mName;
    private TextView mDate;
    private GiftUserInfo mInfo;
    /**
     * Guild id stored by update for onClick to use.
     */
    private long mGid;

    public GuildGiftMemberListItem(Context context) {
        super(context);
        initViews();
    }

    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.guild_gift_member_list_item, this);
        mIcon = (AsyncImageView) findViewById(R.id.guild_gift_member_list_portrait);
        mName = (TextView) findViewById(R.id.guild_gift_member_list_name);
        mDate = (TextView) findViewById(R.id.guild_gift_member_list_time);
        setOnClickListener(this);
    }


    /**
     * Must run before any click, because onClick reads mInfo and mGid.
     */
    public void update(GiftUserInfo giftGuildUserData, long gid) {
        mGid = gid;
        mInfo = giftGuildUserData;
        mIcon.setImageURI(mInfo.userInfo.logourl);
        mName.setText(mInfo.userInfo.nick);
        // obtainTime is unboxed and formatted by TimeFormatter with this view's context.
        mDate.setText(TimeFormatter.format(getContext(), mInfo.obtainTime.longValue()));
    }

    @Override
    public void onClick(View v) {
        // The menu opens for this row's guild and the member's unboxed uid; getContext() must be
        // an Activity.
        GuildMemberManagement memenu = new GuildMemberManagement((Activity)getContext(), mGid, mInfo.userInfo.uid.longValue());
        memenu.show();
    }
}
