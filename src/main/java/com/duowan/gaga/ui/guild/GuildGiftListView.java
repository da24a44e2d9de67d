/*
 * Pull-to-refresh list whose inner ListView is stripped of its visual extras: no fading edge, no
 * divider, a transparent selector and cache colour hint, and no fast scroll.
 */
package com.duowan.gaga.ui.guild;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GuildGiftListView extends PullToRefreshListView {
	public GuildGiftListView(Context context) {
        super(context);
    }

	  public GuildGiftListView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	    }
	  
	  public GuildGiftListView(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs);
	    }
	  
	  @Override
	    protected ListView createListView(Context context, AttributeSet attrs) {
	        ListView lv =  super.createListView(context, attrs);
	         
	        lv.setVerticalFadingEdgeEnabled(false);
	        lv.setDividerHeight(0);
	        lv.setDivider(null);
	        lv.setSelector(new ColorDrawable(0));
	        lv.setCacheColorHint(0);
	        lv.setFastScrollEnabled(false);
	        return lv;
	    }
}
