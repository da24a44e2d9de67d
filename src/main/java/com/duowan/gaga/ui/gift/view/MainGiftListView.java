/*
 * Pull-to-refresh list whose inner ListView has a plain look. The fading edge, dividers, visible
 * selector highlight and fast-scroll thumb are all turned off when that inner list is created.
 */
package com.duowan.gaga.ui.gift.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MainGiftListView extends PullToRefreshListView
{
    public MainGiftListView(Context context)
    {
        super(context);
    }
    
    public MainGiftListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public MainGiftListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs);
    }
    
    @Override
    protected ListView createListView(Context context, AttributeSet attrs)
    {
        ListView lv = super.createListView(context, attrs);
        lv.setVerticalFadingEdgeEnabled(false);
        lv.setDividerHeight(0);
        lv.setDivider(null);
        
        // A fully transparent selector, so pressed rows show no highlight. A zero cache color hint
        // is likewise transparent.
        lv.setSelector(new ColorDrawable(0x00000000));
        lv.setCacheColorHint(0);
        lv.setFastScrollEnabled(false);
        return lv;
    }
}
