/*
 * Pull-to-refresh listener for the guild gift list. A pull down requests the guild's gifts with a
 * callback that ends the refresh spinner.
 */
package unnamed;

import android.widget.ListView;

import com.duowan.gaga.ui.guild.GuildGiftListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class GuildGiftListRefreshListener
    implements PullToRefreshBase.OnRefreshListener2<ListView>
{

    final GuildGiftListActivity activity;

    public GuildGiftListRefreshListener(GuildGiftListActivity guildgiftlistactivity)
    {
        activity = guildgiftlistactivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        // The gid is read when the pull happens, not at construction. Pulling up does nothing.
        GiftApi.requestGiftsByGroupId(GuildGiftListActivity.getGid(activity), new GuildGiftRefreshCallback(this));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
    }
}
