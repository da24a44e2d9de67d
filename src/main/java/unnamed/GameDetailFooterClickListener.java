/*
 * Opens GameDetailActivity for the captured game when the footer is clicked. The game id travels
 * in a Bundle under "game_id". The footer's context is cast to Activity, so the footer must sit in
 * one.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.game.GameDetailActivity;
import com.duowan.gaga.ui.game.view.GameDetailFooterView;

public class GameDetailFooterClickListener implements View.OnClickListener {
	final GameDetailFooterView footerView;
	final JDb.JGameInfo gameInfo;
	
	public GameDetailFooterClickListener(GameDetailFooterView view, JDb.JGameInfo info) {
		footerView = view;
		gameInfo = info;
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putLong("game_id", this.gameInfo.gameid);
		Navigator.startActivity((Activity)this.footerView.getContext(), GameDetailActivity.class, bundle);
	}
}
