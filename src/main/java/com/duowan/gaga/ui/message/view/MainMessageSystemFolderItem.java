package com.duowan.gaga.ui.message.view;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gagax.R;

import unnamed.MainMessageSystemClickListener;
import unnamed.MainMessageSystemDismissListener;

/**
 * The system message folder; a click opens it.
 */
public class MainMessageSystemFolderItem extends MainMessageListItem {

    public MainMessageSystemFolderItem(Context context) {
        super(context);
    }

    public MainMessageSystemFolderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void asyncInit() {
        setOnClickListener(new MainMessageSystemClickListener(this));
        mDismiss.setOnClickListener(new MainMessageSystemDismissListener(this));
    }

    @Override
    public void update(JDb.JMessageCenterNotice notice) {
        super.update(notice);
        // The name and logo are fixed. The notice supplies only the message, time and unread
        // count, through the base class.
        mName.setText(R.string.msg_system_folder);
        mLogo.setTempImages(R.drawable.app_icon_small, R.drawable.app_icon_small);
    }
}
