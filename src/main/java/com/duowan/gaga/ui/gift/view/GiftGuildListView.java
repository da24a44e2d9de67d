/*
 * Pull-to-refresh list whose inner ListView has its fading edge, dividers, row highlight, cache
 * color hint and fast-scroll bar removed.
 */
package com.duowan.gaga.ui.gift.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 礼物列表listView, 负责创建list, 设置相关属性
 */
public class GiftGuildListView extends PullToRefreshListView {

    public GiftGuildListView(Context context) {
        super(context);
    }

    public GiftGuildListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftGuildListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    @Override
    protected ListView createListView(Context context, AttributeSet attrs) {
        ListView itemListView = super.createListView(context, attrs);
        itemListView.setVerticalFadingEdgeEnabled(false);
        // Dividers are removed by both a zero height and a null drawable, so rows touch with no
        // gap.
        itemListView.setDividerHeight(0);
        itemListView.setDivider(null);
        // A ColorDrawable of color 0 is fully transparent, so pressed rows show no highlight.
        itemListView.setSelector(new ColorDrawable(0));
        itemListView.setCacheColorHint(0);          //去除点击item时背景变黑的问题
        itemListView.setFastScrollEnabled(false);   //去除快速滚动条
        return itemListView;
    }
}
