/*
 * Shows the failed-send marker for a message. update caches the message, and the click listener
 * reads it back through getGroupMsg.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ChatFailedClickListener;
import unnamed.ChatMessage;

public class ChatFailedStateView extends ImageView {

    private ChatMessage mCachedGroupMsg;

    public static ChatMessage getGroupMsg(ChatFailedStateView view) {
        return view.mCachedGroupMsg;
    }

    public ChatFailedStateView(Context context) {
        super(context);
        bindListeners();
    }

    public ChatFailedStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindListeners();
    }

    public ChatFailedStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bindListeners();
    }

    private void bindListeners() {
        setOnClickListener( new ChatFailedClickListener(this) );
    }

    public void update(ChatMessage groupMsg) {
        mCachedGroupMsg = groupMsg;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared on detach, so getGroupMsg returns null until the next update.
        mCachedGroupMsg = null;
    }
}
