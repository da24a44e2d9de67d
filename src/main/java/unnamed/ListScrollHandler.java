package unnamed;

import android.widget.AbsListView;

import com.duowan.gaga.ui.forum.view.ForumListView;

/**
 * Tells the forum list's listener each time the list scrolls.
 */
public class ListScrollHandler implements AbsListView.OnScrollListener {
    final ForumListView listView;

    public ListScrollHandler(ForumListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (ForumListView.getListener(listView) != null) {
            ForumListView.getListener(listView).onListScroll();
        }
    }
}
