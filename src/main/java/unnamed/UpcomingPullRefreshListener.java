/*
 * Pull-to-refresh listener for the upcoming gift list. Pulling down requests the top gifts again
 * with the fragment's refresh callback, which ends the refresh state. Pulling up does nothing.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UpcomingPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final UpcomingGiftFragment fragment;

	UpcomingPullRefreshListener(UpcomingGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			GiftApi.requestTopGifts(fragment.refreshCallback);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

}
