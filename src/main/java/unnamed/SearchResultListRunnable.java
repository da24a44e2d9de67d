/*
 * Replaces the data of the SearchResultActivity adapter with the given paged user list, and does
 * nothing while that adapter is still null.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.search.SearchResultActivity;

public class SearchResultListRunnable implements Runnable {
    final SearchResultActivity activity;
    final KvoPagedList<JDb.JUserInfo> userList;

    public SearchResultListRunnable(SearchResultActivity a, KvoPagedList<JDb.JUserInfo> d) {
        this.activity = a;
        this.userList = d;
    }
    @Override
    public void run() {
        if (activity.getAdapter(activity) != null) {
            //更新数据
            activity.getAdapter(activity).setDatas(userList);;
        }
    }
}
