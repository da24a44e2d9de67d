/*
 * Pull-to-refresh listener for the search result list: pulling down fetches the data again through
 * fetchData.
 */
package unnamed;

import android.widget.ListView;

import com.duowan.gaga.ui.search.SearchResultActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class SearchResultPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SearchResultActivity activity;

    public SearchResultPullListener(SearchResultActivity a) {
        this.activity = a;
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.fetchData(activity);
    }

    /**
     * Pull-up has no handler, so no further page is loaded from here.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
