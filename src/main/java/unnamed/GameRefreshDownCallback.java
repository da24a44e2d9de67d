/*
 * Ends the recommend list's refresh animation after a pull-down request, on both response and
 * timeout, so the list never stays stuck in its refreshing state.
 */
package unnamed;

import com.duowan.gaga.ui.game.GameDetailActivity;

class GameRefreshDownCallback implements RequestManager.RequestCallback {
	final GameDetailRefreshListener owner;
	
	GameRefreshDownCallback(GameDetailRefreshListener listener) {
		owner = listener;
	}

	@Override
	public void onRespond(Response response) {
		GameDetailActivity.getRecommendListView(this.owner.detailActivity).onRefreshComplete();
	}

	@Override
	public void onTimeOut(Response response) {
		GameDetailActivity.getRecommendListView(this.owner.detailActivity).onRefreshComplete();
	}
}
