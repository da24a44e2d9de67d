package unnamed;

import com.duowan.gaga.ui.game.GameDetailActivity;

class GameRefreshUpCallback implements ProtoRequest.RequestCallback {
	final GameDetailRefreshListener owner;
	
	GameRefreshUpCallback(GameDetailRefreshListener listener) {
		owner = listener;
	}

	@Override
	public void onRespond(ProtocolResponse response) {
		GameDetailActivity.getRecommendListView(this.owner.detailActivity).onRefreshComplete();
	}

	@Override
	public void onTimeOut(ProtocolResponse response) {
		GameDetailActivity.getRecommendListView(this.owner.detailActivity).onRefreshComplete();
	}
	
}
