package com.duowan.gaga.ui.ViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Tab row whose tabs are text views showing the page titles of the pager's adapter; subclasses
 * make the text view for each position.
 */
public abstract class TitleTabPagerIndicator extends BaseTabPagerIndicator {

    public TitleTabPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleTabPagerIndicator(Context context) {
        super(context);
    }

    /**
     * Return a new view on each call: a view that already has a parent cannot be added again when
     * the tabs are rebuilt.
     */
    public abstract TextView getTabView(int position);

    @Override
    public View getIndicatorView(int position, ViewPager pager) {
        TextView tab = getTabView(position);
        // This is only called for positions below the adapter's count, so an adapter is always set
        // here.
        tab.setText(pager.getAdapter().getPageTitle(position));
        return tab;
    }
}
