/*
 * Keeps a reference to a game detail activity; its click handler performs no action.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.game.GameDetailActivity;

public class GameDetailEmptyClickListener implements View.OnClickListener {

	final GameDetailActivity detailActivity;
	
	public GameDetailEmptyClickListener(GameDetailActivity activity) {
		detailActivity = activity;
	}
	
	@Override
	public void onClick(View v) {}

}
