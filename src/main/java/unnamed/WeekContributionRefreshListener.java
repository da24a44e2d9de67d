/*
 * Pull-to-refresh listener for a guild's weekly contribution list. Pulling down fetches gold coin
 * history and pulling up fetches more, each through the guild handler as a GroupManager.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WeekContributionRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    final WeekContributionFragment owner;

    WeekContributionRefreshListener(WeekContributionFragment contributionlistfragment)
    {
        owner = contributionlistfragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        // Both requests pass the fragment's guildId and the weekContribution label, and each gets
        // its own callback that ends the refresh.
        LogTags.guildTag.getHandlerAs(GroupManager.class).fetchGoldCoinHistory(owner.guildId.longValue(), "weekContribution", new WeekContributionPullDownCallback(this));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        LogTags.guildTag.getHandlerAs(GroupManager.class).fetchMoreGoldCoinHistory(owner.guildId.longValue(), "weekContribution", new WeekContributionPullUpCallback(this));
    }
}
