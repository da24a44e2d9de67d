/*
 * Ends the recommend list's refresh animation after a pull-up load, on both response and timeout,
 * so the loading indicator always clears.
 */
package unnamed;

import com.duowan.gaga.ui.game.GameDetailActivity;

class GameRefreshUpCallback implements RequestManager.RequestCallback {
	final GameDetailRefreshListener owner;
	
	GameRefreshUpCallback(GameDetailRefreshListener listener) {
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
