package com.duowan.gaga.ui.topic.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.duowan.gaga.module.Ln;

import unnamed.MainTopicListItemInitTask;

/**
 * Base list row: the subclass's layout is inflated into the row during construction and its views
 * are found in onCreateContentView; update stores the row's data in mData and calls
 * updateInternal to show it.
 */
public abstract class MainTopicListItemView extends RelativeLayout {

    /**
     * Holds whatever update last received: any type, possibly null. It stays null until the first
     * update.
     */
    protected Object mData;

    public MainTopicListItemView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(getContentViewId(), this);
        // Runs from the constructor, so subclass overrides execute before the subclass's own
        // field initializers; the remaining setup is posted to run after construction.
        onCreateContentView();
        Ln.runOnMainThread(new MainTopicListItemInitTask(this));
    }

    /**
     * Inflated from the base constructor, so the id must not depend on subclass fields.
     */
    public abstract int getContentViewId();

    public void onCreateContentView() {
    }

    public void asyncInit() {
    }

    /**
     * The data is stored first, so updateInternal reads the new value from mData.
     */
    public void update(Object data) {
        mData = data;
        updateInternal();
    }

    public abstract void updateInternal();
}
