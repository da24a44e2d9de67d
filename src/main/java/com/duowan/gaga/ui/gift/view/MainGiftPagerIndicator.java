/*
 * Horizontal tab strip for the gift pager. Each tab is a new MainGiftPagerIndicatorItem, titled by
 * the string resource at the same position in GiftPagerFragment.pageTitles.
 */
package com.duowan.gaga.ui.gift.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.gaga.ui.ViewPager.BaseTabPagerIndicator;

import unnamed.GiftPagerFragment;

public class MainGiftPagerIndicator extends BaseTabPagerIndicator
{
    public MainGiftPagerIndicator(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initOrientation();
    }
    
    public MainGiftPagerIndicator(Context context)
    {
        super(context);
        initOrientation();
    }
    
    private void initOrientation()
    {
        setOrientation(HORIZONTAL);
    }

    @Override
    public View getIndicatorView(int position, ViewPager mPager)
    {
        MainGiftPagerIndicatorItem ret = new MainGiftPagerIndicatorItem(getContext());
        // The position has to be below the length of pageTitles, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        ret.update(GiftPagerFragment.pageTitles[position]);
        return ret;
    }
}
