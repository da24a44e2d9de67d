package com.duowan.gaga.ui.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.duowan.gaga.ui.view.HorizontalPager;
import com.duowan.gagax.R;

import unnamed.GuideTabClickListener;
import unnamed.ViewUtils;

/**
 * Row of indicator tabs, one per page of a GuideViewPager. Tab selection follows page switches
 * both ways.
 */
public class GuideTabPagerIndicator extends LinearLayout implements HorizontalPager.OnScreenSwitchListener
{

    private LayoutInflater mInflater;

    /**
     * callback when a tab has been reselected@see
     * #setOnTabReselectedListener@
     */
    public interface TabReselectedListener
    {

        /**
         * reselected tab index.
         * 
         * @param tabIndex
         *            which tab reselected.
         */
        public void onTabReselected(int tabIndex);
    }

    /**
     * Index last passed to setCurrentScreen. notifyDataSetChanged restores it after rebuilding the
     * tabs.
     */
    private int mSelectedTabIndex = 0;

    /**
     * Extra listener for screen switches. It is told only after the tabs are updated.
     */
    private HorizontalPager.OnScreenSwitchListener mListener;

    private GuideViewPager mViewPager;

    /**
     * get the ViewPager bound to an indicator.
     * 
     * @param indicator
     *            the indicator.
     * @return the ViewPager
     */
    public static GuideViewPager getViewPager(final GuideTabPagerIndicator indicator)
    {
        return indicator.mViewPager;
    }

    public TabReselectedListener mTabReselectedListener;

    /**
     * constructor.
     * 
     * @param context
     *            the activity.
     * @param attrs
     *            the attribute.
     */
    public GuideTabPagerIndicator(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
    }

    public GuideTabPagerIndicator(final Context context)
    {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * get tab view@see#getTabView(int position, int layout, int weight)@.
     * 
     * @param position
     *            the tab position.
     * @param layout
     *            the view res.
     * @return the tab bind view.
     */
    public View getTabView(final int position, final int layout)
    {
        return getTabView(position, layout, 0);
    }

    /**
     * get the tab view,the the view to do the tab(and then set on click
     * listerner).
     * 
     * @param position
     *            which tab to get.
     * @param layout
     *            the view res.
     * @param weight
     *            layout relative.
     * @return the get view.
     */
    public View getTabView(final int position, final int layout, final int weight)
    {
        View itemView = mInflater.inflate(layout, null);
        // A weight of 0 keeps the inflated view without layout params. addTab sets them anyway.
        if (weight != 0)
        {
            int repeatHeight = 0;
            int repeatWidth = 0;
            // The cross axis matches the parent and the main axis gets size 0, so the weight sets
            // the tab length.
            if (getOrientation() == LinearLayout.HORIZONTAL)
            {
                repeatHeight = ViewUtils.MATCH_PARENT;
            }
            else
            {
                repeatWidth = ViewUtils.MATCH_PARENT;
            }
            itemView.setLayoutParams(new LinearLayout.LayoutParams(repeatWidth,
                    repeatHeight, weight));

        }
        return itemView;
    }

    /**
     * add tabs, could get view by @see#getTabView@.
     * 
     * @param position
     *            the tab position.
     * @param tabView
     *            the tab view.
     */
    public void addTab(final int position, final View tabView)
    {
        tabView.setClickable(true);
        // The listener keeps this indicator and the position, so a tab's index is fixed when it is
        // added.
        tabView.setOnClickListener(new GuideTabClickListener(this, position));
        // Every tab gets weight 1 and size 0 along the orientation, so tabs share the length
        // equally.
        if (getOrientation() == LinearLayout.HORIZONTAL)
        {
            addView(tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,
                    1));
        }
        else
        {
            addView(tabView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0,
                    1));
        }
    }

    /**
     * set reselected tab callback.
     * 
     * @param reselectedListener
     *            the callback.
     */
    public void setOnTabReselectedListener(final TabReselectedListener reselectedListener)
    {
        mTabReselectedListener = reselectedListener;
    }

    /**
     * set ViewPager, see#setViewPager@ set position.
     * 
     * @param viewpager
     *            the view pager to set.
     * @param initialPosition
     *            the initial position.
     */
    public void setViewPager(final GuideViewPager viewpager, final int initialPosition)
    {
        setViewPager(viewpager);
        setCurrentScreen(initialPosition);
    }

    /**
     * set the current screen,and the tabs updated directly(this is in UI
     * thread).
     * 
     * @param index
     *            the tab index to set.
     */
    public void setCurrentScreen(final int index)
    {
        // A pager must be bound first, through setViewPager, because the pager is moved before the
        // tabs.
        if (mViewPager == null)
        {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mSelectedTabIndex = index;
        // Moves the pager first. The loop then marks exactly one child selected and clears the
        // rest.
        mViewPager.setCurrentScreen(index, true);
        final int tabCount = getChildCount();
        for (int i = 0; i < tabCount; i++)
        {
            View child = getChildAt(i);
            final boolean isSelected = i == index;
            child.setSelected(isSelected);
        }
    }

    /**
     * set the index pager switch listener.
     * 
     * @param listener
     *            the own listener.
     */
    public void setOnScreenSwitchListener(final HorizontalPager.OnScreenSwitchListener listener)
    {
        mListener = listener;
    }

    /**
     * updata the data, could not updata directly.
     */
    public void notifyDataSetChanged()
    {
        // Rebuilds every tab from scratch, one per pager page, so tabs never outlast the pages
        // they stand for.
        removeAllViews();
        final int tabCount = mViewPager.getPagerCount();
        for (int i = 0; i < tabCount; i++)
        {
            addTab(i, getIndicatorView(i, mViewPager));
        }
        if (tabCount > 0 && mSelectedTabIndex >= tabCount)
        {
            mSelectedTabIndex = tabCount - 1;
        }
        // Also re-selects the remembered index on the pager, which needs mViewPager to be set.
        setCurrentScreen(mSelectedTabIndex);
        requestLayout();
    }

    /**
     * set ViewPager change listener.
     * 
     * @param viewpager
     *            the ViewPager.
     */
    public void setViewPager(final GuideViewPager viewpager)
    {
        // Binding the same pager twice does nothing, so the listener and tabs are not rebuilt.
        if (mViewPager == viewpager)
        {
            return;
        }
        if (null != mViewPager)
        {
            // Detaches from the old pager so it no longer calls back into this indicator.
            mViewPager.setOnScreenSwitchListener(null);
        }
        mViewPager = viewpager;
        // Switches reported by the new pager now come here. The tabs are rebuilt for its page
        // count.
        mViewPager.setOnScreenSwitchListener(this);
        notifyDataSetChanged();
    }

    /**
     * get the current tab view @see#getTabView@.
     * 
     * @param index
     *            the tab index to get.
     * @param viewPager
     *            the tab view.
     * @return the view.
     */
    public View getIndicatorView(final int index, final GuideViewPager viewPager)
    {
        final View image = getTabView(index, R.layout.guide_cirle_indicator_view, 1);
        return image;
    }

    @Override
    public void onScreenSwitched(final int screen)
    {
        // Syncs tab selection first, then forwards the switch to the outer listener if one is set.
        setCurrentScreen(screen);
        if (null != mListener)
        {
            mListener.onScreenSwitched(screen);
        }
    }

} // end class
