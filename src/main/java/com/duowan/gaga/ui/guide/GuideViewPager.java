/*
 * Horizontal pager for the guide pages that draws a scrolling cloud background behind them. The
 * constructor adds an outer frame holding an inner frame. setupBackground fills the inner frame
 * with cloud images, onMeasure sizes it and places the clouds, and onLayout positions both frames.
 * Every scrollBy and scrollTo is mirrored onto the outer frame at half the distance and the
 * opposite sign. While the view is attached, the inner frame runs a linear 20-second animation
 * from guide_bg_anim.
 */
package com.duowan.gaga.ui.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duowan.gaga.ui.view.HorizontalPager;
import com.duowan.gagax.R;
import unnamed.DensityUtils;


public class GuideViewPager extends HorizontalPager {

    private FrameLayout mBackFrame;

    /**
     * Width of the pager from the last measure pass; onMeasure uses it to size the background and
     * space the clouds.
     */
    private int mWidth = 0;

    /**
     * These starting values are replaced in the constructor by 50 dp and -30 dp, and onMeasure
     * applies both margins to every cloud.
     */
    private int mTopMargin = 300;

    private int mBottomMargin = 300;

    private FrameLayout mBackground;

    public GuideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackFrame = new FrameLayout(context);
        // The outer frame is added through addGrobalView rather than as a page and holds the inner
        // frame; scroll offsets go to the outer frame and the animation runs on the inner one.
        addGrobalView(mBackFrame);
        mBackground = new FrameLayout(context);
        mBackFrame.addView(mBackground);
        mTopMargin = DensityUtils.dpToPx(getContext(), 50);
        mBottomMargin = DensityUtils.dpToPx(getContext(), -30);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.guide_bg_anim);
        // Setting the duration here overrides any duration given in the animation resource.
        anim.setDuration(20000);
        anim.setInterpolator(new LinearInterpolator());
        mBackground.startAnimation(anim);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mBackground.clearAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: 3 pages at 1080 px measure the background at exactly 3240 px. The clouds are
        // spaced 864 px apart (80% of the width), so cloud i starts at 864 * i, and each
        // successive cloud switches between top and bottom gravity.
        mWidth = getMeasuredWidth();
        mBackground.measure(
                MeasureSpec.makeMeasureSpec(mPagers.size() * mWidth,
                MeasureSpec.EXACTLY), heightMeasureSpec);
        int childCount = mBackground.getChildCount();
        int diff = (int) (mWidth * 0.8);
        boolean flag = true;
        // clouds alternate between top and bottom alignment
        for (int i = 0; i < childCount; i++) {
            FrameLayout.LayoutParams lp =
                    (FrameLayout.LayoutParams) mBackground.getChildAt(i).getLayoutParams();
            lp.leftMargin = i * diff;
            lp.topMargin = mTopMargin;
            lp.bottomMargin = mBottomMargin;
            lp.gravity = Gravity.LEFT
                    | (flag ? Gravity.TOP : Gravity.BOTTOM);
            flag = !flag;
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The inner frame is laid out two page widths wider than the outer frame: 3 pages at 1080
        // px give 5400 px against 3240 px.
        int width = (mPagers.size() + 2) * getMeasuredWidth();
        int widthBack = mPagers.size() * getMeasuredWidth();
        mBackground.layout(0, 0, width, getMeasuredHeight());
        mBackFrame.layout(0, 0, widthBack, getMeasuredHeight());
    }

    public void setupBackground() {
        // The cloud count is fixed when this runs, so pages should already be added: with 3 pages,
        // num is 6.25 and the loop runs for i = 0 to 6, adding 7 clouds of 250 by 200 dp.
        double num = (mPagers.size() + 2) * 1.25;
        for (int i = 0; i < num; i++) {
            ImageView view = new ImageView(getContext());
            view.setImageResource(R.drawable.icon_guide_cloud);
            mBackground.addView(view, DensityUtils
                    .dpToPx(getContext(), 250), DensityUtils.dpToPx(getContext(), 200));

        }
    }

    public int getPagerCount() {
        return mPagers.size();
    }

    // the background scrolls at half speed in the opposite direction
    @Override
    public void scrollBy(int x, int y) {
        super.scrollBy(x, y);
        // The shift rounds toward negative infinity: scrollBy(101, 0) moves the background by -50,
        // and scrollTo(1080, 0) puts it at -540.
        mBackFrame.scrollBy(-(x >> 1), -y);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        mBackFrame.scrollTo(-(x >> 1), -y);
    }

}
