/*
 * Pull-to-refresh handler for the main game list. Pulling down resets the game handler, then
 * requests the first 10 popular games from offset 0, the local games and the first forum page.
 * Only the local-games request carries a callback, so its completion alone ends the refresh
 * animation.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotGameRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MainGameFragment fragment;

    HotGameRefreshListener(MainGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).reset();
        LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).requestPopularGames(0, 10, RequestManager.NO_OP_CALLBACK);
        LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).requestLocalGames(new HotGameRefreshCallback(this));
        LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadFirstForumPage(null);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

}
