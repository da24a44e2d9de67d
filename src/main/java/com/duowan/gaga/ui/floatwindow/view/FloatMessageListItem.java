/*
 * Base class for rows in the floating message list. Its constructor inflates the subclass's layout
 * into the row, calls the onCreateContentView hook, and then queues a FloatMessageListItemInitTask
 * on the main thread. Each row keeps the notice it shows, which update replaces. All rows share
 * one static FloatNavigator, set with setFloatMainViewListener and cleared by release.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import unnamed.FloatMessageListItemInitTask;
import unnamed.FloatNavigator;

public abstract class FloatMessageListItem extends RelativeLayout {

    public JDb.JMessageCenterNotice mNotice;

    /**
     * Static, so one navigator serves every row; it stays null until set and after release.
     */
    public static FloatNavigator sListener;

    public FloatMessageListItem(Context context) {
        super(context);
        init();
    }

    public abstract int getContentViewId();

    public void onCreateContentView() {
    }

    public void asyncInit() {
    }

    private void init() {
        inflateContentView();
        Ln.runOnMainThread(new FloatMessageListItemInitTask(this));
    }

    private void inflateContentView() {
        LayoutInflater.from(getContext()).inflate(getContentViewId(), this);
        // This runs inside the base constructor, before subclass field initializers. A subclass
        // field with an initializer would overwrite whatever this hook assigned to it.
        onCreateContentView();
    }

    public JDb.JMessageCenterNotice getJMessageCenterNotice() {
        return mNotice;
    }

    public void update(JDb.JMessageCenterNotice notice) {
        this.mNotice = notice;
    }

    public static void setFloatMainViewListener(FloatNavigator listener) {
        sListener = listener;
    }

    public static void release() {
        sListener = null;
    }
}
