/*
 * Shows one of the user's guilds as a list row: id, name, logo, member count, an owner badge and a
 * check-in indicator. update takes the group, a check-in flag and the login uid and stores them.
 * It then hands the group to a ListenerRegistry, whose KVO handlers copy name, logourl and members
 * from mGroupInfo on the main thread. Listeners are cleared on detach, and a tap on the row goes
 * to a listener built with this view.
 */
package com.duowan.gaga.ui.guild.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb.JGroupInfo;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

import unnamed.EventCenter;
import unnamed.ListenerRegistry;
import unnamed.MyGuildItemClickListener;

public class MainGuildMyListItem extends RelativeLayout {
    private TextView mName;
    private TextView mId;
    private TextView mUserCount;
    private ThumbnailView mLogo;
    private View mCheckIn;

    private JGroupInfo mGroupInfo;
    private ListenerRegistry mBinder = new ListenerRegistry(this);

    /**
     * Login uid passed to the last update; compared with the group's ownerid to decide the owner
     * badge.
     */
    private long mUid;

    public MainGuildMyListItem(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.main_guild_my_list_item, this);

        mName = (TextView) findViewById(R.id.mgmli_name);
        mId = (TextView) findViewById(R.id.mgmli_id);
        mUserCount = (TextView) findViewById(R.id.mgmli_usercount);
        mLogo = (ThumbnailView) findViewById(R.id.mgmli_logo);
        mCheckIn = findViewById(R.id.mgmli_checkIn);

        bindListener();
    }

    private void bindListener() {
        setOnClickListener(new MyGuildItemClickListener(this));
    }

    public void update(JGroupInfo groupInfo, boolean checkIn, long loginUid) {
        mUid      = loginUid;
        // Handlers read mGroupInfo, so it is set before the registry is bound.
        mGroupInfo = groupInfo;
        // Binding fires the KVO handlers below, which fill name, logo and member count.
        mBinder.setListener(JGroupInfo.class.getName(), mGroupInfo);

        mId.setText(mGroupInfo.gid + "");

        // The badge shows only when this uid owns the group; otherwise it is cleared so an earlier
        // owner badge does not remain.
        if (mGroupInfo.ownerid == mUid) {
            mName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_mmli_roler_owner, 0, 0, 0);
        } else {
            mName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }


        // GONE rather than INVISIBLE, so a row without check-in gives up the indicator's space.
        if (checkIn) {
            mCheckIn.setVisibility(View.VISIBLE);
        }
        else {
            mCheckIn.setVisibility(View.GONE);
        }
    }

    @KvoAnnotation(name = "logourl", targetClass = JGroupInfo.class, mainThread = true)
    public void onGroupLogo(EventCenter.EventArgs args) {
        mLogo.setImageURI(mGroupInfo.logourl);
    }

    @KvoAnnotation(name = "name", targetClass = JGroupInfo.class, mainThread = true)
    public void onGroupName(EventCenter.EventArgs args) {
        mName.setText(mGroupInfo.name);
    }

    @KvoAnnotation(name = "members", targetClass = JGroupInfo.class, mainThread = true)
    public void onGameUserCount(EventCenter.EventArgs args) {
        mUserCount.setText(mGroupInfo.members + "");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mBinder.clearListeners();
    }

    /**
     * Returns the group from the latest update, or null before the first one.
     */
    public static JGroupInfo getGroupInfo(MainGuildMyListItem item) {
        return item.mGroupInfo;
    }

}
