/*
 * Pull-to-refresh listener for the guild list: pulling down calls the fragment's requestData, and
 * pulling up does nothing, which fits the PULL_FROM_START mode the base fragment sets.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GuildListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final BaseGuildListFragment owner;

    GuildListRefreshListener(BaseGuildListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.requestData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
