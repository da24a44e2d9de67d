package com.duowan.gaga.ui.ViewPager;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import unnamed.DensityUtils;
import unnamed.TabTouchListener;

/**
 * Row of small round dots, one per page, centred and kept at their own size; the dot of the page
 * shown is drawn darker.
 */
public class CircleIconTabPagerIndicator extends BaseTabPagerIndicator {

    private static final int DOT_COLOR = 0xFFBBBBBB;
    private static final int DOT_SELECTED_COLOR = 0xFF666666;

    public CircleIconTabPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centring matters because the dots keep a fixed size and do not fill the row.
        setGravity(Gravity.CENTER);
    }

    public CircleIconTabPagerIndicator(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    @Override
    public View getIndicatorView(int position, ViewPager pager) {
        StateListDrawable dot = new StateListDrawable();
        // The selected state must be added first. StateListDrawable uses the first matching entry,
        // and the empty state set matches every state.
        dot.addState(new int[]{android.R.attr.state_selected}, oval(DOT_SELECTED_COLOR));
        dot.addState(new int[0], oval(DOT_COLOR));
        View view = new View(getContext());
        view.setBackgroundDrawable(dot);
        return view;
    }

    /**
     * Dots keep their size with a gap around them instead of sharing the row's length.
     */
    @Override
    public void addTab(int position, View tabView) {
        tabView.setOnTouchListener(new TabTouchListener(this, position));
        // Each dot is 7 dp, with 4 dp of margin on every side, so it takes 15 dp along the row.
        int size = DensityUtils.dpToPx(getContext(), 7);
        LayoutParams lp = new LayoutParams(size, size);
        int gap = DensityUtils.dpToPx(getContext(), 4);
        lp.setMargins(gap, gap, gap, gap);
        addView(tabView, lp);
    }

    private static ShapeDrawable oval(int color) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(color);
        return drawable;
    }
}
