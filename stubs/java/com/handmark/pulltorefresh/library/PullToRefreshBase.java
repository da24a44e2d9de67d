// Stand-in for the Android-PullToRefresh library: a small working replacement written from this app's callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A vertical frame around a scrollable view with a loading layout above it and one below it.
 * Pulling the view past its start (or end) edge scrolls the frame to uncover the loading layout;
 * releasing it beyond the layout's height starts a refresh and calls the refresh listener, and
 * {@link #onRefreshComplete()} hides the layout again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which edges may be pulled. */
    public enum Mode {
        /** No pulling and no refreshing. */
        DISABLED,
        /** Pull down at the top of the view. */
        PULL_FROM_START,
        /** Pull up at the bottom of the view. */
        PULL_FROM_END,
        /** Both edges. */
        BOTH,
        /** No pulling; only {@link PullToRefreshBase#setRefreshing()} starts a refresh. */
        MANUAL_REFRESH_ONLY;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** How the loading layout's indicator follows the pull. */
    public enum AnimationStyle {
        /** The indicator turns with the pull distance, half a turn at the release point. */
        ROTATE,
        /** The indicator flips half a turn once the release point is passed. */
        FLIP
    }

    /** Called with the pulled view when a refresh starts, whichever edge was pulled. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called with the pulled view when a refresh starts, told apart by edge. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    static final int STATE_RESET = 0;
    static final int STATE_PULL_TO_REFRESH = 1;
    static final int STATE_RELEASE_TO_REFRESH = 2;
    static final int STATE_REFRESHING = 3;

    private static final float FRICTION = 2.0f;
    private static final int LOADING_LAYOUT_DP = 60;
    private static final int SETTLE_MILLIS = 200;
    private static final int FRAME_MILLIS = 16;

    private T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private LoadingLayoutProxy mLoadingLayoutProxy;
    private int mLoadingLayoutSize;

    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private int mState = STATE_RESET;

    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    private int mTouchSlop;
    private float mInitialX;
    private float mInitialY;
    private float mLastX;
    private float mLastY;
    private boolean mIsBeingDragged;
    private SettleRunnable mSettleRunnable;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null, AnimationStyle.ROTATE);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, AnimationStyle.ROTATE);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        mMode = mode;
        init(context, null, AnimationStyle.ROTATE);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        super(context);
        mMode = mode;
        init(context, null, animStyle);
    }

    /** Makes the view that is pulled; called once, from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its first row at the top, so a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** True when the view shows its last row at the bottom, so a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    private void init(Context context, AttributeSet attrs, AnimationStyle animStyle) {
        setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingLayoutSize = Math.round(LOADING_LAYOUT_DP * context.getResources().getDisplayMetrics().density);

        mHeaderLayout = new LoadingLayout(context, Mode.PULL_FROM_START, animStyle);
        mFooterLayout = new LoadingLayout(context, Mode.PULL_FROM_END, animStyle);
        mLoadingLayoutProxy = new LoadingLayoutProxy(mHeaderLayout, mFooterLayout);

        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The loading layouts sit just outside the padded area, so they show only while scrolled.
        super.addView(mHeaderLayout, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mLoadingLayoutSize));
        super.addView(mRefreshableViewWrapper, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(mFooterLayout, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mLoadingLayoutSize));
        setPadding(0, -mLoadingLayoutSize, 0, -mLoadingLayoutSize);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /** The frame that holds the refreshable view, where an empty view is put beside it. */
    FrameLayout getRefreshableViewWrapper() {
        return mRefreshableViewWrapper;
    }

    public final void setMode(Mode mode) {
        if (mode == null || mode == mMode) {
            return;
        }
        mMode = mode;
        // A pull that the new mode no longer permits is dropped; a running refresh goes on.
        if (!isRefreshing()) {
            mIsBeingDragged = false;
            if (mState != STATE_RESET) {
                setState(STATE_RESET);
            }
        }
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /** The labels and drawable of both loading layouts. */
    public final LoadingLayoutProxy getLoadingLayoutProxy() {
        return mLoadingLayoutProxy;
    }

    /**
     * With this off the refreshable view never over-scrolls by itself (no edge glow or bounce), so
     * the pull offset is the only movement at its edges.
     */
    public final void setPullToRefreshOverScrollEnabled(boolean enabled) {
        mRefreshableView.setOverScrollMode(enabled ? View.OVER_SCROLL_IF_CONTENT_SCROLLS : View.OVER_SCROLL_NEVER);
    }

    public final boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    /**
     * Shows the refreshing state, as after a pull from the start edge (the end edge when only
     * that one may be pulled), and calls the refresh listener.
     */
    public final void setRefreshing() {
        if (mMode == Mode.DISABLED || isRefreshing()) {
            return;
        }
        mCurrentMode = mMode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
        startRefresh();
    }

    /** Ends a refresh: the loading layout is reset and scrolled out of sight. */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(STATE_RESET);
        }
    }

    private boolean isPullEnabled() {
        return mMode.permitsPullFromStart() || mMode.permitsPullFromEnd();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullEnabled()) {
            return false;
        }
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = mLastX = event.getX();
                mInitialY = mLastY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isRefreshing()) {
                    startDragIfPulled(event);
                }
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    private void startDragIfPulled(MotionEvent event) {
        final float dy = event.getY() - mLastY;
        final float dx = event.getX() - mLastX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
            mCurrentMode = Mode.PULL_FROM_START;
        } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
            mCurrentMode = Mode.PULL_FROM_END;
        } else {
            return;
        }
        mLastX = event.getX();
        mLastY = event.getY();
        mIsBeingDragged = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullEnabled() || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = mLastX = event.getX();
                mInitialY = mLastY = event.getY();
                return (mMode.permitsPullFromStart() && isReadyForPullStart())
                        || (mMode.permitsPullFromEnd() && isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    startDragIfPulled(event);
                }
                if (mIsBeingDragged) {
                    mLastX = event.getX();
                    mLastY = event.getY();
                    pullEvent();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mIsBeingDragged) {
                    return false;
                }
                mIsBeingDragged = false;
                if (mState == STATE_RELEASE_TO_REFRESH && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else {
                    setState(STATE_RESET);
                }
                return true;
            default:
                return false;
        }
    }

    /** Follows the finger at half its distance and switches between pull and release states. */
    private void pullEvent() {
        final int scroll;
        if (mCurrentMode == Mode.PULL_FROM_END) {
            scroll = Math.round(Math.max(mInitialY - mLastY, 0) / FRICTION);
        } else {
            scroll = Math.round(Math.min(mInitialY - mLastY, 0) / FRICTION);
        }
        cancelSettle();
        scrollTo(0, scroll);

        final int distance = Math.abs(scroll);
        currentLayout().onPull(distance / (float) mLoadingLayoutSize);
        if (distance == 0) {
            return;
        }
        if (distance < mLoadingLayoutSize) {
            if (mState != STATE_PULL_TO_REFRESH) {
                setState(STATE_PULL_TO_REFRESH);
            }
        } else if (mState != STATE_RELEASE_TO_REFRESH) {
            setState(STATE_RELEASE_TO_REFRESH);
        }
    }

    private LoadingLayout currentLayout() {
        return mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
    }

    private void startRefresh() {
        setState(STATE_REFRESHING);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void setState(int state) {
        mState = state;
        final LoadingLayout layout = currentLayout();
        switch (state) {
            case STATE_RESET:
                mHeaderLayout.reset();
                mFooterLayout.reset();
                smoothScrollTo(0);
                break;
            case STATE_PULL_TO_REFRESH:
                layout.pullToRefresh();
                break;
            case STATE_RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case STATE_REFRESHING:
                layout.refreshing();
                smoothScrollTo(mCurrentMode == Mode.PULL_FROM_END ? mLoadingLayoutSize : -mLoadingLayoutSize);
                break;
            default:
                break;
        }
    }

    private void cancelSettle() {
        if (mSettleRunnable != null) {
            removeCallbacks(mSettleRunnable);
            mSettleRunnable = null;
        }
    }

    private void smoothScrollTo(int target) {
        cancelSettle();
        if (getScrollY() == target) {
            return;
        }
        mSettleRunnable = new SettleRunnable(getScrollY(), target);
        postDelayed(mSettleRunnable, FRAME_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pending settle would be lost with the window, so the scroll is set at once.
        if (mSettleRunnable != null) {
            final int target = mSettleRunnable.mTo;
            cancelSettle();
            scrollTo(0, target);
        }
        super.onDetachedFromWindow();
    }

    /** Moves the frame's scroll to a target over a short time, one frame at a time. */
    private final class SettleRunnable implements Runnable {
        final int mFrom;
        final int mTo;
        private long mStart = -1;

        SettleRunnable(int from, int to) {
            mFrom = from;
            mTo = to;
        }

        @Override
        public void run() {
            final long now = SystemClock.uptimeMillis();
            if (mStart < 0) {
                mStart = now - FRAME_MILLIS;
            }
            final float t = Math.min(1f, (now - mStart) / (float) SETTLE_MILLIS);
            final float eased = 1f - (1f - t) * (1f - t);
            scrollTo(0, Math.round(mFrom + (mTo - mFrom) * eased));
            if (t < 1f && mSettleRunnable == this) {
                postDelayed(this, FRAME_MILLIS);
            } else if (mSettleRunnable == this) {
                mSettleRunnable = null;
            }
        }
    }
}
