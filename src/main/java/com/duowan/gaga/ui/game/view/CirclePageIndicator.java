package com.duowan.gaga.ui.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DensityUtils;
import unnamed.TabPagerController;

/**
 * Draws one small circle per page of a ViewPager, centred in the view, with the current page's
 * circle filled. It takes the pager's page change listener slot and passes every change on to the
 * listener set here.
 */
public class CirclePageIndicator extends View implements TabPagerController {

    private static final int FILL_COLOR = 0xFFFFFFFF;
    private static final int STROKE_COLOR = 0x99FFFFFF;

    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3dp radius. Centres sit 9dp apart (3 radii), leaving a 3dp gap between circles.
        mRadius = DensityUtils.dpToPx(context, 3);
        mPaintPage.setStyle(Paint.Style.FILL);
        mPaintPage.setColor(STROKE_COLOR);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(FILL_COLOR);
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Rebinding the same pager is ignored, so its listener slot is not reset.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            // The old pager would otherwise keep calling this indicator.
            mViewPager.setOnPageChangeListener(null);
        }
        mViewPager = view;
        // This takes the pager's single listener slot. Others must listen through
        // setOnPageChangeListener here, which forwards every callback. A null view fails here.
        mViewPager.setOnPageChangeListener(this);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mViewPager.setCurrentItem(item);
        // The dot is updated here too, not only in onPageSelected.
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float spacing = mRadius * 3;
        // The row of dots is centred. For example, width 100px, radius 3px and 4 pages give
        // spacing 9; left = (100 - 27) / 2 = 36.5, so centres fall at 36.5, 45.5, 54.5 and 63.5.
        float left = (getWidth() - spacing * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, cy, mRadius, i == mCurrentPage ? mPaintFill : mPaintPage);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The dot is updated before the change is passed on.
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
