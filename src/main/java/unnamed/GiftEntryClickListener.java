/*
 * Opens the gift page for the game shown in a detail header. It passes the game's id under
 * "game_id" and starts the page from the header's activity.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.game.view.GameDetailHeaderView;
import com.duowan.gaga.ui.gift.view.GameGiftActivity;

public class GiftEntryClickListener implements View.OnClickListener {

    final GameDetailHeaderView view;

    public GiftEntryClickListener(GameDetailHeaderView header) {
        view = header;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putLong("game_id", GameDetailHeaderView.gameInfoOf(view).gameid);
        Navigator.startActivity(GameDetailHeaderView.activityOf(view), GameGiftActivity.class, args);
    }
}
