/*
 * Pull-to-refresh handler for the recent income list: pulling down refetches the "recentlyIncome"
 * history and pulling up asks for more of it. Each request's callback stops the refresh animation
 * when it answers or times out.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RecentlyIncomeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TodayIncomeFragment owner;

    RecentlyIncomeRefreshListener(TodayIncomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogTags.guildTag.getHandlerAs(GroupManager.class).fetchGoldCoinHistory(owner.guildId, "recentlyIncome",
                new RecentlyIncomeRefreshCallback(this));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogTags.guildTag.getHandlerAs(GroupManager.class).fetchMoreGoldCoinHistory(owner.guildId, "recentlyIncome",
                new RecentlyIncomeLoadMoreCallback(this));
    }
}
