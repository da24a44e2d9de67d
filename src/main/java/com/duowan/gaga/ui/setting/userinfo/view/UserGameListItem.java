/*
 * Defines a list row showing a game's icon and name. update keeps the JGameInfo, so the click
 * listener bound in init can read it later through getInfo.
 */
package com.duowan.gaga.ui.setting.userinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import unnamed.UserGameListItemClickListener;

public class UserGameListItem extends RelativeLayout {
    private AsyncImageView mIcon;
    private TextView mName;
    private JDb.JGameInfo mInfo;

    public UserGameListItem(Context context) {
        super(context);
        init();
    }

    public UserGameListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserGameListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.user_game_list_item, this);

        mName = (TextView) findViewById(R.id.game_name);
        mIcon = (AsyncImageView) findViewById(R.id.game_icon);

        // The listener is bound once and reads the item's info at click time, so it follows later
        // update calls.
        bindClick();
    }

    private void bindClick() {
        UserGameListItemClickListener stub = new UserGameListItemClickListener(this);
        setOnClickListener(stub);
    }

    public void update(JDb.JGameInfo info) {
        // Stored before the views are filled so getInfo reflects the row currently shown.
        mInfo = info;

        mIcon.setImageURI(info.icon);
        mName.setText(info.name);
    }

    /**
     * Returns null until update has been called on this item.
     */
    public static JDb.JGameInfo getInfo(UserGameListItem item) {
        return item.mInfo;
    }
}
