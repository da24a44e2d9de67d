package com.duowan.gaga.ui.message.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.duowan.gaga.ui.base.GSideSlipListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The message lists: a pull-to-refresh list whose rows slide aside to show their dismiss button.
 * Its adapter must be a SlideSlipAdapter.
 */
public class MainMessageListView extends PullToRefreshListView {

    public MainMessageListView(Context context) {
        super(context);
    }

    public MainMessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The slip list counts rows from below one header, the place of the refresh header.
     */
    @Override
    protected ListView createListView(Context context, AttributeSet attrs) {
        GSideSlipListView listView = new GSideSlipListView(context);
        listView.setId(android.R.id.list);
        // The header is an empty, unselectable view. ListView positions therefore run one ahead of
        // adapter positions.
        listView.addHeaderView(new View(context), null, false);
        listView.setDefaultOnSlipListener();
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setDividerHeight(0);
        listView.setDivider(null);
        // A transparent selector and a zero cache colour hint mean pressing and scrolling draw no
        // colour of their own.
        listView.setSelector(new ColorDrawable(0));
        listView.setCacheColorHint(0);
        return listView;
    }
}
