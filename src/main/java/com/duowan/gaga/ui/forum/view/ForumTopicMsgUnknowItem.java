/*
 * Placeholder row for messages the list cannot render: all three constructors inflate the same
 * fixed layout, and update and setPropListener do nothing, so every such row looks identical.
 */
package com.duowan.gaga.ui.forum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.duowan.gagax.R;

import unnamed.ForumTopicMsgAdapter;

public class ForumTopicMsgUnknowItem extends RelativeLayout implements ForumTopicMsgAdapter.ItemView {
    public ForumTopicMsgUnknowItem(Context context) {
        super(context);
        init();
    }

    public ForumTopicMsgUnknowItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ForumTopicMsgUnknowItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.forum_topic_list_unknow_item, this);
    }

    /**
     * aData is ignored, so nothing about the message reaches the view.
     */
    @Override
    public void update(Object aData) {
    }

    @Override
    public void setPropListener(ForumTopicMsgAdapter.ItemClickListener aListener) {
    }
}
