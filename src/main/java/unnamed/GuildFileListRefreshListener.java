/*
 * Pull-to-refresh handler for the file list. Pulling down asks again for the first page (offset 0,
 * 10 items) of group mGid. GuildFileListRefreshCallback then ends the refresh animation.
 */
package unnamed;

import android.widget.ListView;

import com.duowan.gaga.ui.guild.view.GuildFileListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class GuildFileListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GuildFileListActivity activity;

    public GuildFileListRefreshListener(GuildFileListActivity guildFileListActivity) {
        this.activity = guildFileListActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).searchGameDownload(this.activity.mGid, 0, 10, new GuildFileListRefreshCallback(this));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    }
}
