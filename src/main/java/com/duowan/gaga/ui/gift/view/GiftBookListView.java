/*
 * Pull-to-refresh list, found by MyGiftBookActivty, whose inner ListView is built without
 * dividers, fading edge, fast-scroll bar or a visible selector highlight.
 */
package com.duowan.gaga.ui.gift.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GiftBookListView extends PullToRefreshListView {
    public GiftBookListView(Context context) {
        super(context);
    }

    public GiftBookListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only context and attrs are passed to the parent, so defStyle is not applied.
     */
    public GiftBookListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    @Override
    protected ListView createListView(Context context, AttributeSet attrs) {
        // The parent builds the list first; the settings below change only how it is drawn.
        ListView listview=super.createListView(context, attrs);
        listview.setVerticalFadingEdgeEnabled(false);
        listview.setDividerHeight(0);//移除listview的分隔线
        listview.setDivider(null);
        listview.setSelector(new ColorDrawable(0));
        listview.setCacheColorHint(0);//解决背黑问题
        listview.setFastScrollEnabled(false);//隐藏滑动滚条
        return listview;
    }
}
