/*
 * Pulling down on the smart-hot guild list calls MyGuildFragment.refreshData. Pulling up does
 * nothing, since the list only allows pulling from the start.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GuildMyListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final MyGuildFragment fragment;

	GuildMyListRefreshListener(MyGuildFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.refreshData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}
}
