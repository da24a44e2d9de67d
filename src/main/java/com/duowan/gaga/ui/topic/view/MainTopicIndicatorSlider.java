package com.duowan.gaga.ui.topic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The bar under a row of page tabs: it is one page's share of the width, less the margin on each
 * side, and slides under the tab of the item given to setCurrentItem.
 */
public class MainTopicIndicatorSlider extends View {

    private static final int SLIDER_COLOR = 0xFF33B5E5;
    private static final long SLIDE_DURATION = 200L;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private int mMargin = 0;
    private int mCurrentItem = 0;
    private float mFromItem = 0;
    private long mSlideStart = 0;

    public MainTopicIndicatorSlider(Context context) {
        super(context);
        mPaint.setColor(SLIDER_COLOR);
    }

    public MainTopicIndicatorSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(SLIDER_COLOR);
    }

    /**
     * The pager gives the number of pages the width is split into; the slider starts under its
     * current item.
     */
    public void setViewPager(ViewPager pager) {
        mViewPager = pager;
        // mFromItem equals the current item and mSlideStart is long past, so the bar rests in
        // place with no slide.
        mCurrentItem = pager.getCurrentItem();
        mFromItem = mCurrentItem;
        invalidate();
    }

    /**
     * Space in pixels left free on each side of the bar within its page's share.
     */
    public void setMargin(int margin) {
        mMargin = margin;
        invalidate();
    }

    public void setCurrentItem(int item) {
        // The slide starts from where the bar is now. A second call during a slide therefore
        // continues from the middle without a jump.
        mFromItem = currentPosition();
        mCurrentItem = item;
        mSlideStart = SystemClock.uptimeMillis();
        invalidate();
    }

    /**
     * Where the bar is now, in items, while it slides from its old item to the current one.
     */
    private float currentPosition() {
        long elapsed = SystemClock.uptimeMillis() - mSlideStart;
        if (elapsed >= SLIDE_DURATION) {
            // Landing exactly on mCurrentItem is what ends the redraw loop in onDraw.
            return mCurrentItem;
        }
        // This is linear in float. For example, sliding from 0 to 2, 50 ms in: 0 + 2 × 50 / 200 =
        // 0.5.
        return mFromItem + (mCurrentItem - mFromItem) * elapsed / SLIDE_DURATION;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn with no pager, no adapter or no pages. The zero check also prevents
        // dividing by zero below.
        if (mViewPager == null || mViewPager.getAdapter() == null || mViewPager.getAdapter().getCount() == 0) {
            return;
        }
        float pageWidth = (float) getWidth() / mViewPager.getAdapter().getCount();
        float position = currentPosition();
        // For example, a width of 300 with 3 pages and a margin of 10 gives pageWidth 100. At item
        // 1 the bar spans 110 to 190.
        float left = position * pageWidth + mMargin;
        canvas.drawRect(left, 0, left + pageWidth - 2 * mMargin, getHeight(), mPaint);
        if (position != mCurrentItem) {
            // The view keeps redrawing until the slide reaches the current item.
            postInvalidate();
        }
    }
}
