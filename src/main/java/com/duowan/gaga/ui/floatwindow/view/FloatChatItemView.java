/*
 * Base row for the floating chat list. The constructor inflates the subclass layout into itself,
 * calls onCreateContentView so the subclass can find its children, and then posts a
 * FloatChatItemInitTask through Ln.runOnMainThread. update stores the message and the timestamp
 * flag before calling updateInternal, so subclasses read both from fields.
 */
package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.duowan.gaga.module.Ln;

import unnamed.ChatMessage;
import unnamed.FloatChatItemInitTask;

public abstract class FloatChatItemView extends RelativeLayout {
	protected ChatMessage mCachedGroupMsg;
	protected boolean mIsShowTimeStamp;
	
	public FloatChatItemView(Context context) {
		super(context);
		init();
	}

	public void onCreateContentView() {}

	public void asyncInit() {}

	private void init() {
		inflateContentView();
		Ln.runOnMainThread(new FloatChatItemInitTask(this));
	}

	private void inflateContentView() {
		// getContentViewId runs during construction, so it must not depend on subclass fields.
		LayoutInflater.from(getContext()).inflate(getContentViewId(), this);
        onCreateContentView();
	}

	public void update(ChatMessage msg, boolean isShowTimeStamp) {
	    this.mCachedGroupMsg = msg;
	    this.mIsShowTimeStamp = isShowTimeStamp;
    
	    updateInternal();
	}
	
	public ChatMessage getCachedGroupMsg() {
	    return mCachedGroupMsg;
	}

	public abstract int getContentViewId();

	public abstract void updateInternal();
}
