/*
 * Connects the prop list's pull gesture to PropFragment. Pulling down re-requests the items, and
 * pulling up does nothing, since the list only pulls from the start.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PropRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final PropFragment fragment;

    PropRefreshListener(PropFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refView)
    {
        fragment.refreshData();
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refView)
    {
    }
}
