/*
 * Adapter for a SearchTopicListView whose paging defers to the view: loadMore asks the view to
 * search further results, and hasMore reads the view's flag through getHasMore.
 */
package unnamed;

import android.content.Context;

import com.duowan.gaga.ui.topic.view.SearchTopicListView;

public class SearchTopicListLoader extends SearchTopicListView.SearchTopicAdapter {
    final SearchTopicListView view;

    public SearchTopicListLoader(SearchTopicListView view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    public void loadMore() {
        view.searchMore();
    }

    @Override
    public boolean hasMore() {
        return SearchTopicListView.getHasMore(view);
    }
}
