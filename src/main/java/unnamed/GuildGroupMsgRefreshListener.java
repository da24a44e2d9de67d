/*
 * Pull-to-refresh listener for guild group messages. Pulling down searches for the latest messages
 * and pulling up searches for earlier ones, both for the activity's gid and through the guild
 * message handler.
 */
package unnamed;

import android.widget.ListView;

import com.duowan.gaga.ui.guild.GuildGroupMsgActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class GuildGroupMsgRefreshListener
    implements PullToRefreshBase.OnRefreshListener2<ListView>
{

    final GuildGroupMsgActivity activity;

    public GuildGroupMsgRefreshListener(GuildGroupMsgActivity guildgroupmsgactivity)
    {
        activity = guildgroupmsgactivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        // Each pull builds a new callback bound to this listener, and the callback reaches the
        // activity through this listener's field to end the refresh.
        LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).searchLatest(GuildGroupMsgActivity.getGid(activity), new GuildGroupMsgFirstPageCallback(this));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).searchBefore(GuildGroupMsgActivity.getGid(activity), new GuildGroupMsgNextPageCallback(this));
    }
}
