package com.duowan.gaga.ui.ViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.TabTouchListener;

/**
 * A row of tabs, one per page of a ViewPager. Touching a tab moves the pager to its page; page
 * changes of the pager mark the selected tab and then go on to the listener set here, since the
 * indicator takes the pager's own listener slot. Subclasses make the tab views.
 */
public abstract class BaseTabPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * Told when the tab of the page already shown is touched again.
     */
    public interface TabReselectedListener {
        void onTabReselected(int tabIndex);
    }

    public ViewPager mViewPager;
    public TabReselectedListener mTabReselectedListener;

    private ViewPager.OnPageChangeListener mListener;
    private int mSelectedTabIndex = 0;

    public BaseTabPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTabPagerIndicator(Context context) {
        super(context);
    }

    /**
     * Makes the view of the tab for the given page.
     */
    public abstract View getIndicatorView(int position, ViewPager pager);

    /**
     * Adds a tab; tabs share the length of the row equally.
     */
    public void addTab(int position, View tabView) {
        // Each tab's touch listener captures its position when the tab is made.
        // notifyDataSetChanged rebuilds the tabs, so positions stay in step with the pages.
        tabView.setOnTouchListener(new TabTouchListener(this, position));
        if (getOrientation() == HORIZONTAL) {
            // A width of 0 with weight 1 gives every tab an equal share, whatever its content. For
            // example, 4 tabs in 1080 px get 270 px each.
            addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        } else {
            addView(tabView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    /**
     * Binds the pager and builds one tab per page; binding the same pager again does nothing.
     */
    public void setViewPager(ViewPager pager) {
        // Binding the same pager again does not rebuild the tabs; call notifyDataSetChanged after
        // the adapter changes.
        if (mViewPager == pager) {
            return;
        }
        if (mViewPager != null) {
            // The old pager is unhooked so its page changes stop moving this indicator's
            // selection.
            mViewPager.setOnPageChangeListener(null);
        }
        mViewPager = pager;
        // This takes the pager's single listener slot and replaces whatever was there. Other code
        // has to listen through this class's setOnPageChangeListener. A null pager throws here.
        mViewPager.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager pager, int initialPosition) {
        setViewPager(pager);
        setCurrentItem(initialPosition);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setOnTabReselectedListener(TabReselectedListener listener) {
        mTabReselectedListener = listener;
    }

    /**
     * Rebuilds the tabs from the pager's adapter and selects the remembered tab again.
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        // With no adapter, no tabs are built and the remembered index falls back to 0.
        int count = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            addTab(i, getIndicatorView(i, mViewPager));
        }
        // Clamps the remembered tab to the new page count. For example, index 4 with 3 pages
        // becomes 2, and with 0 pages it becomes 0.
        if (mSelectedTabIndex >= count) {
            mSelectedTabIndex = Math.max(count - 1, 0);
        }
        // This also moves the pager, so a rebuild returns the pager to the remembered tab.
        setCurrentItem(mSelectedTabIndex);
        requestLayout();
    }

    /**
     * Moves the pager to the item and marks its tab; a pager must be bound first.
     */
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // When the item changes, ViewPager also reports onPageSelected, which selects the same tab
        // again; selecting twice does no harm.
        mViewPager.setCurrentItem(item);
        selectTab(item);
    }

    private void selectTab(int index) {
        // An index with no tab leaves every tab unselected but is still remembered.
        mSelectedTabIndex = index;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).setSelected(i == index);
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
        // Tabs are marked before the listener is told, so it sees the new selection.
        selectTab(position);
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
