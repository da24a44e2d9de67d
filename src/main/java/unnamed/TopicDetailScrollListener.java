/*
 * Scroll listener that shows the activity's hover header once the list has scrolled past its first
 * row and hides it again when the first row comes back.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.duowan.gaga.ui.topic.TopicDetailActivity;

public class TopicDetailScrollListener implements AbsListView.OnScrollListener {
    final TopicDetailActivity activity;

    public TopicDetailScrollListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Visibility changes only on a real switch: first item 2 with the header GONE shows it,
        // first item 0 with it VISIBLE hides it, and INVISIBLE is left alone.
        if (firstVisibleItem >= 1 && activity.mHoverHead.getVisibility() == View.GONE) {
            activity.mHoverHead.setVisibility(View.VISIBLE);
        } else if (firstVisibleItem < 1 && activity.mHoverHead.getVisibility() == View.VISIBLE) {
            activity.mHoverHead.setVisibility(View.GONE);
        }
    }
}
