/*
 * Shows a game's logo and name at the top of the forum gift list. Inflation and filling of both
 * views happen once in initViews, which reads mGameInfo, so the gid constructor loads that record
 * from the local database before calling it; nothing updates the views afterwards.
 */
package com.duowan.gaga.ui.forum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

/**
 * 论坛礼物列表Header
 *
 */
public class ForumGiftHeaderView extends RelativeLayout {
    private AsyncImageView mLogo; // 游戏logo
    private TextView mName; // 名称
    private JDb.JGameInfo mGameInfo;

    public ForumGiftHeaderView(Context context, long gid) {
        super(context);
        // The record has to be assigned before initViews, which reads its icon and name straight
        // away.
        mGameInfo = Ln.getLocalDb().queryGameInfo(gid);
        initViews();
    }

    public ForumGiftHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ForumGiftHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.forum_gift_header, this);
        mLogo = (AsyncImageView) findViewById(R.id.forum_gift_header_logo);
        mName = (TextView) findViewById(R.id.forum_gift_header_name);

        mLogo.setImageURI(mGameInfo.icon);
        mName.setText(mGameInfo.name);
    }

}
