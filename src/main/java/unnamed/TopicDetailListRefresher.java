/*
 * Pull-to-refresh listener for a TopicDetailListView's ListView. Pulling down does nothing; each
 * pull up registers a new HistorySyncCallback with the MessageNotifierCallbacks handler of
 * guildMsgTag, and that callback later hands the sync result back to the view.
 */
package unnamed;

import android.widget.ListView;

import com.duowan.gaga.ui.topic.view.TopicDetailListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class TopicDetailListRefresher implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Read by HistorySyncCallback to report the sync result.
     */
    final TopicDetailListView view;
    
    public TopicDetailListRefresher(TopicDetailListView view) {
        this.view = view;
    }
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).addListener(new HistorySyncCallback(this));
    }
}
