/*
 * Connects the gift list's pull gesture to UserGiftFragment. Pulling down re-requests the gift
 * list, and pulling up does nothing, since the list is set to pull from the start only.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GiftRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final UserGiftFragment fragment;

    GiftRefreshListener(UserGiftFragment fragment)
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
