/*
 * Pull-to-refresh list for gift screens whose inner ListView is built without dividers, fading
 * edge, fast-scroll bar or a visible selector highlight.
 */
package com.duowan.gaga.ui.gift;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MainGiftListView extends PullToRefreshListView {

	public MainGiftListView(Context context) {
		super(context);
	}

	public MainGiftListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only context and attrs are passed to the parent, so defStyle is not applied.
	 */
	public MainGiftListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
	}
	
	@Override
	protected ListView createListView(Context context, AttributeSet attrs) {
		ListView listview=super.createListView(context, attrs);
		listview.setVerticalFadingEdgeEnabled(false);
		listview.setDividerHeight(0);//移除listview的分隔线
	    listview.setDivider(null);
	    // A fully transparent drawable as selector means pressed rows show no highlight.
	    listview.setSelector(new ColorDrawable(0));
	    listview.setCacheColorHint(0);//解决背黑问题
	    listview.setFastScrollEnabled(false);//隐藏滑动滚条
		return listview;
	}

}
