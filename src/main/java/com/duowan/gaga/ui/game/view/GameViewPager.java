/*
 * Wraps ViewPager with two XML flags: one turns off paging, the other turns off animated page
 * changes. onInterceptTouchEvent sorts out touches with the parent. On a press it asks the parent
 * not to intercept, and on a move it hands control back when the finger has moved more vertically
 * than horizontally from the press point. On release or cancel it hands control back. When paging
 * is off, the pager neither intercepts nor consumes touches. The gesture detector is used only by
 * the deprecated onInterceptTouchEvent2.
 */
package com.duowan.gaga.ui.game.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import com.duowan.gagax.R;


/**
 *
 * Game页面下的VIEWPAGER(游戏列表用)
 */
public class GameViewPager extends ViewPager {
	/**
	 * Set only by the two-argument (XML) constructor; the one-argument constructor leaves both
	 * flags false and mGestureDetector null.
	 */
	private boolean mDisablePaging = false;
	private boolean mDisableSmoothScroll = false;
	private float mDownX;
	private float mDownY;

	private GestureDetector mGestureDetector;

	public GameViewPager(Context context) {
		super(context);
	}

	public GameViewPager(Context context, AttributeSet ats) {
		super(context, ats);
		// The attributes are read by index 0 and 1 of the GViewPager styleable, with the current
		// field values as defaults.
		TypedArray journalContentAttrs = this.getContext().obtainStyledAttributes(ats, R.styleable.GViewPager);
		mDisablePaging = journalContentAttrs.getBoolean(0, mDisablePaging);
		mDisableSmoothScroll = journalContentAttrs.getBoolean(1, mDisableSmoothScroll);
		journalContentAttrs.recycle();

		mGestureDetector = new GestureDetector(new ScrollGestureListener());

	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // 记录手指按下的位置
            mDownX = ev.getX();
            mDownY = ev.getY();
            // 告诉父容器 的  view 不要拦截我的事件
            getParent().requestDisallowInterceptTouchEvent(true);
            break;
        case MotionEvent.ACTION_MOVE:
        {
            // 获取当前手指位置
            float currentX = ev.getX();
            float currentY = ev.getY();

            // 横向位移不小于纵向位移
            if (Math.abs(currentX - mDownX) >= Math.abs(currentY - mDownY)) {
                // 表示用户意图是视图左右滑动的
                // 告诉父容器 的  view 不要拦截我的事件
                getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                getParent().requestDisallowInterceptTouchEvent(false);
            }

            break;
        }

        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            // 告诉父容器 的  view 拦截我的事件
            getParent().requestDisallowInterceptTouchEvent(false);
            break;
    }

		// The parent negotiation above runs even when paging is off; only the return value
		// reflects the flag.
		return !mDisablePaging && super.onInterceptTouchEvent(ev);
	}
	
	@Deprecated
	public boolean onInterceptTouchEvent2(MotionEvent ev) {
		// The && short-circuits, so the gesture detector only sees events the pager itself would
		// intercept.
		return !mDisablePaging && super.onInterceptTouchEvent(ev)
				&& mGestureDetector.onTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With paging off, touches are not consumed, so they fall through to the views behind.
		return mDisablePaging ? false : super.onTouchEvent(ev);
	}

	@Override
	public void setCurrentItem(int item) {
		// With smooth scrolling off, every page change jumps straight to the target without
		// animation.
		if (mDisableSmoothScroll) {
			super.setCurrentItem(item, false);
		} else {
			super.setCurrentItem(item);
		}
	}

	class ScrollGestureListener extends
			GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			boolean result = false;
			// The distances are the deltas since the previous scroll event; a vertical or equal
			// delta hands the gesture to the parent and reports it unhandled.
			if (Math.abs(distanceY) >= Math.abs(distanceX)) {
				getParent().requestDisallowInterceptTouchEvent(false);
			} else {
				getParent().requestDisallowInterceptTouchEvent(true);
				result = true;
			}
			return result;
		}
	}

}
