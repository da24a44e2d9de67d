/*
 * Turns pull gestures on the recommended guild list into group requests for the activity's game,
 * all under the "recommendGroups" key. Pulling down asks for the list afresh through
 * requestGroups, and pulling up asks for more through loadMoreGroups. Each request carries a
 * callback holding this listener, and that callback reaches the activity to end the refresh.
 */
package unnamed;

import android.widget.ListView;

import com.duowan.gaga.ui.forum.ForumGuildActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class ForumGuildRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ForumGuildActivity activity;

    public ForumGuildRefreshListener(ForumGuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).requestGroups(ForumGuildActivity.getGameInfo(this.activity).gameid, "recommendGroups", new ForumGuildPullDownCallback(this));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).loadMoreGroups(ForumGuildActivity.getGameInfo(this.activity).gameid, "recommendGroups", new ForumGuildPullUpCallback(this));
    }
}
