/*
 * Pull-to-refresh handler for the monthly contribution list: pulling down refetches the
 * "monthContribution" history and pulling up asks for more of it. Each request's callback stops
 * the refresh animation when it answers or times out.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MonthRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MonthContributionFragment owner;

    MonthRefreshListener(MonthContributionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogTags.guildTag.getHandlerAs(GroupManager.class).fetchGoldCoinHistory(owner.guildId, "monthContribution",
                new MonthRefreshCallback(this));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogTags.guildTag.getHandlerAs(GroupManager.class).fetchMoreGoldCoinHistory(owner.guildId, "monthContribution",
                new MonthLoadMoreCallback(this));
    }
}
