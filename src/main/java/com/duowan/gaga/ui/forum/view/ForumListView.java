/*
 * Pull-to-refresh topic list that blanks the header's labels and loading drawable and turns off
 * the inner ListView's overscroll effect. It reports scrolling to a ListViewListener: list scroll
 * events go through a ListScrollHandler, and the view's own vertical offset is forwarded negated.
 */
package com.duowan.gaga.ui.forum.view;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.duowan.gaga.ui.topic.view.MainTopicListView;

import unnamed.ListScrollHandler;
import com.handmark.pulltorefresh.library.LoadingLayoutProxy;

public class ForumListView extends MainTopicListView {
    /**
     * May be null; the scroll handler reads it through getListener.
     */
    private ListViewListener mListener;

    public static interface ListViewListener {
        public void onListScroll();
        public void onListOverScrollChanged(int scroll);
    }

    // Accessor used by the scroll handler.
    public static ListViewListener getListener(ForumListView view) {
        return view.mListener;
    }

    public ForumListView(Context context, ListViewListener listener) {
        super(context);
        mListener = listener;
        initView();
    }

    private void initView() {
        ListView lv = getRefreshableView();
        lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LoadingLayoutProxy header = getLoadingLayoutProxy();
        header.setLoadingDrawable(null);
        header.setPullLabel("");
        header.setReleaseLabel("");
        header.setRefreshingLabel("");
        header.setLastUpdatedLabel(null);

        this.setOnScrollListener(new ListScrollHandler(this));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if(mListener != null) {
            // The offset is negated, so a t of -40 is reported as 40. With no listener, nothing is
            // reported.
            mListener.onListOverScrollChanged(-t);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

}
