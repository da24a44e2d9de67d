package com.duowan.gaga.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages laid side by side, each as wide and high as the pager, moved between by swiping or by
 * setCurrentScreen. Views added with addGrobalView are not pages: they stay behind the pages and
 * span the whole strip, and a subclass may lay them out itself.
 */
public class HorizontalPager extends ViewGroup {

    /**
     * Told when the current screen changes, whether by a swipe or by setCurrentScreen.
     */
    public interface OnScreenSwitchListener {
        void onScreenSwitched(int screen);
    }

    /**
     * Slide length in milliseconds when moving to a screen.
     */
    private static final int SNAP_DURATION = 300;

    /**
     * Pages in the order added. Page i is laid out from x = i * width.
     */
    protected final List<View> mPagers = new ArrayList<View>();
    /**
     * Views that span the whole strip and are never counted as pages.
     */
    private final List<View> mGlobalViews = new ArrayList<View>();

    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private OnScreenSwitchListener mListener;
    private int mCurrentScreen = 0;
    private int mTouchSlop;
    private int mMinFlingVelocity;
    private float mLastMotionX;
    /**
     * Set once a drag is recognised, or when a down lands during a slide, and cleared on up or
     * cancel. While it is set, onLayout leaves the scroll position alone.
     */
    private boolean mDragging = false;

    public HorizontalPager(Context context) {
        super(context);
        init();
    }

    public HorizontalPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mScroller = new Scroller(getContext());
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * Adds a view that is not a page; views added this way are drawn in the order added, before
     * pages added later.
     */
    public void addGrobalView(View view) {
        // The view is recorded before addView, so the addView override below sees it as global and
        // keeps it out of mPagers.
        mGlobalViews.add(view);
        addView(view);
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        if (!mGlobalViews.contains(child)) {
            mPagers.add(child);
        }
    }

    public void setOnScreenSwitchListener(OnScreenSwitchListener listener) {
        mListener = listener;
    }

    public int getCurrentScreen() {
        return mCurrentScreen;
    }

    /**
     * Moves to the screen, held to the pages there are, sliding there when animate is set. The
     * listener hears of it only when the screen changes.
     */
    public void setCurrentScreen(int screen, boolean animate) {
        // Clamped to 0 through pages - 1. With no pages this gives max(0, -1) = 0.
        screen = Math.max(0, Math.min(screen, mPagers.size() - 1));
        // Before the first layout getWidth() is 0, so the target is 0 whatever the screen. Without
        // animation, onLayout later scrolls to mCurrentScreen once a size is set.
        int targetX = screen * getWidth();
        if (animate) {
            // Slides from the present offset, so a half-dragged page finishes from where it
            // stands. computeScroll drives the frames.
            mScroller.startScroll(getScrollX(), 0, targetX - getScrollX(), 0, SNAP_DURATION);
            invalidate();
        } else {
            mScroller.abortAnimation();
            scrollTo(targetX, 0);
        }
        // mCurrentScreen changes at once, so getCurrentScreen already reports the target while the
        // slide is still running.
        if (screen != mCurrentScreen) {
            mCurrentScreen = screen;
            if (mListener != null) {
                mListener.onScreenSwitched(screen);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the given sizes whatever the spec mode, so an UNSPECIFIED spec can give 0. Each
        // page is measured to exactly this size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int pageWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int pageHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (View page : mPagers) {
            page.measure(pageWidthSpec, pageHeightSpec);
        }
        // Global views span the strip: 3 pages 400 px wide give 1200 px.
        int stripWidthSpec = MeasureSpec.makeMeasureSpec(width * mPagers.size(), MeasureSpec.EXACTLY);
        for (View view : mGlobalViews) {
            view.measure(stripWidthSpec, pageHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < mPagers.size(); i++) {
            // With width 400, page 2 covers x = 800 to 1200.
            mPagers.get(i).layout(i * width, 0, (i + 1) * width, height);
        }
        for (View view : mGlobalViews) {
            view.layout(0, 0, width * mPagers.size(), height);
        }
        // A new size keeps the current screen in view.
        if (changed && mScroller.isFinished() && !mDragging) {
            scrollTo(mCurrentScreen * width, 0);
        }
    }

    @Override
    public void computeScroll() {
        // Returns false once the slide has ended, which stops the redraw loop.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes the gesture from the children once the finger passes the touch slop, or at once
        // when a down lands during a slide.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = ev.getX();
                mDragging = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                // mLastMotionX is reset only when the slop is crossed, so the slop is measured
                // from the down point.
                if (Math.abs(ev.getX() - mLastMotionX) > mTouchSlop) {
                    mDragging = true;
                    mLastMotionX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Obtained lazily and recycled on up or cancel, so each gesture starts with a fresh
        // tracker.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down stops any slide, so the drag starts from where the view stands.
                mScroller.abortAnimation();
                mLastMotionX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Scrolling is held between the first and last page: 3 pages 400 px wide allow 0
                // to 800.
                int maxX = Math.max(0, (mPagers.size() - 1) * getWidth());
                // A finger moving left gives a positive delta, which scrolls toward higher
                // screens.
                int deltaX = (int) (mLastMotionX - ev.getX());
                int newX = Math.max(0, Math.min(maxX, getScrollX() + deltaX));
                mLastMotionX = ev.getX();
                mDragging = true;
                scrollBy(newX - getScrollX(), 0);
                break;
            case MotionEvent.ACTION_UP:
                // Pixels per second, to compare with the scaled minimum fling velocity.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                int target;
                // A positive velocity is a rightward fling and goes back one screen. A fling moves
                // at most one screen from mCurrentScreen.
                if (velocity > mMinFlingVelocity && mCurrentScreen > 0) {
                    target = mCurrentScreen - 1;
                } else if (velocity < -mMinFlingVelocity && mCurrentScreen < mPagers.size() - 1) {
                    target = mCurrentScreen + 1;
                } else {
                    // Otherwise snaps to the nearest page: scroll 650 at width 400 gives (650 +
                    // 200) / 400 = 2. A width of 0 keeps the current screen and avoids dividing by
                    // zero.
                    target = getWidth() == 0 ? mCurrentScreen : (getScrollX() + getWidth() / 2) / getWidth();
                }
                mDragging = false;
                releaseVelocityTracker();
                setCurrentScreen(target, true);
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                releaseVelocityTracker();
                // A cancelled gesture slides back to the screen it started on.
                setCurrentScreen(mCurrentScreen, true);
                break;
        }
        // Always consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
