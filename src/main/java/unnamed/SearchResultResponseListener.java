/*
 * Request callback for SearchResultActivity that ends the list's refresh indicator on both reply
 * and timeout; only the timeout also shows a retry message.
 */
package unnamed;

import com.duowan.gaga.ui.search.SearchResultActivity;
import com.duowan.gagax.R;

public class SearchResultResponseListener implements RequestManager.RequestCallback {
    final SearchResultActivity activity;

    public SearchResultResponseListener(SearchResultActivity a) {
        this.activity = a;
    }

    @Override
    public void onTimeOut(Response r) {
        // The list view may not exist yet, so it is checked before onRefreshComplete is called.
        if (activity.getListView(activity) != null) {
            activity.getListView(activity).onRefreshComplete();
        }
        ToastUtil.showToastRes(R.string.net_problem_please_retry);
    }

    @Override
    public void onRespond(Response r) {
        if (activity.getListView(activity) != null) {
            activity.getListView(activity).onRefreshComplete();
        }
    }
}
