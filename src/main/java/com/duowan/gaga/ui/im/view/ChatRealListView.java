/*
 * Chat list view that strips dividers, selector, fading edge and overscroll, and registers itself
 * as its own scroll listener so it can track the scroll state. A listener set from outside through
 * setOnScrollListener is stored and receives every forwarded event. isScrollToEnd uses the tracked
 * state to judge whether the list may be moved to the end. A shrinking height moves the selection
 * to the bottom.
 */
package com.duowan.gaga.ui.im.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import unnamed.Logger;

public class ChatRealListView extends ListView implements AbsListView.OnScrollListener {

	private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;
	/**
	 * Outside listener that receives forwarded events; the platform-level listener stays this
	 * view.
	 */
	private AbsListView.OnScrollListener mOnScrollListener;

	/**
	 * Set on the first touch scroll and never cleared. Until the user drags, an idle list always
	 * counts as being at its end.
	 */
	private boolean mHasTouchScroll;

	public ChatRealListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public ChatRealListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ChatRealListView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		mHasTouchScroll = false;

		setOverScrollMode(View.OVER_SCROLL_NEVER);
		setVerticalFadingEdgeEnabled(false);
		setDividerHeight(0);
		setDivider(null);
		setSelector(new ColorDrawable(Color.TRANSPARENT));
		setCacheColorHint(Color.TRANSPARENT);
		setFastScrollEnabled(false);
		// Calls super because the override below only stores the listener; this registration is
		// what makes onScrollStateChanged and onScroll run.
		super.setOnScrollListener(this);
	}

	public boolean isScrollToEnd() {
		boolean ret = false;
		Logger.debug(this, "mScrollState == " + mScrollState);
		// Any non-idle state returns false, so a fling or drag in progress never counts as being
		// at the end.
		if (mScrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// 因为可见条目变化会触发onScrollStateChanged 所以避免误判要判断是否出现过手动滑动
			Logger.debug(this, "mHasTouchScroll == " + mHasTouchScroll);
			Logger.debug(this, "getLastVisiblePosition == " + getLastVisiblePosition());
			// While idle, the list counts as at its end if no drag has happened, fewer than 8
			// items lie past the last visible one, or nothing visible is past position 0. For
			// example, 30 items with last visible position 25 gives 5, which counts as at the end.
			if (!mHasTouchScroll || getCount() - getLastVisiblePosition() < 8 || getLastVisiblePosition() <= 0) {
				ret = true;
			}
		}
		return ret;
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		mOnScrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		mScrollState = scrollState;
		if (mScrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			// Records that the user dragged at least once, which makes isScrollToEnd apply the
			// distance test.
			mHasTouchScroll = true;
		}
		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// 加2是因为 头部和尾部都有一个不可见条目
		if (oldh > h) {
			setSelection(getAdapter().getCount() + 2);

		}
	}
}
