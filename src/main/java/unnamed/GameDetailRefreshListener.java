/*
 * Pull-to-refresh handler for the recommended-group list of a game detail screen. Pulling down
 * requests the groups for the activity's game, and pulling up loads more of them; both use the
 * "recommendGroups" key. Each request passes a callback that ends the list's refresh animation on
 * response or timeout.
 */
package unnamed;

import android.widget.ListView;

import com.duowan.gaga.ui.game.GameDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class GameDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final GameDetailActivity detailActivity;

	public GameDetailRefreshListener(GameDetailActivity activity) {
		detailActivity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).requestGroups(GameDetailActivity.getGameInfo(this.detailActivity).gameid, "recommendGroups", new GameRefreshDownCallback(this));
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).loadMoreGroups(GameDetailActivity.getGameInfo(this.detailActivity).gameid, "recommendGroups", new GameRefreshUpCallback(this));
	}

}
