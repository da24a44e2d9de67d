package com.duowan.gaga.ui.topic.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The pull-to-refresh list most screens use: no dividers, fading edge, selector highlight or fast
 * scroll, so rows draw only their own backgrounds.
 */
public class MainTopicListView extends PullToRefreshListView {

    public MainTopicListView(Context context) {
        super(context);
    }

    public MainTopicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyle is not passed on; this behaves like the two-argument form.
     */
    public MainTopicListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    @Override
    protected ListView createListView(Context context, AttributeSet attrs) {
        ListView listView = super.createListView(context, attrs);
        listView.setVerticalFadingEdgeEnabled(false);
        // Both the height and the drawable are cleared, so rows touch with no line or gap.
        listView.setDividerHeight(0);
        listView.setDivider(null);
        // ColorDrawable(0) is fully transparent, so pressed or focused rows show nothing over
        // their own background.
        listView.setSelector(new ColorDrawable(0));
        // A cache colour hint of 0 keeps a solid background from showing behind rows while the
        // list scrolls.
        listView.setCacheColorHint(0);
        listView.setFastScrollEnabled(false);
        return listView;
    }
}
