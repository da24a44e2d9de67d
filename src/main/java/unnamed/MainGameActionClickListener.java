/*
 * Shows the start-game dialog for a main list item's game. The item's context is cast to Activity,
 * so the item must be created with one.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.game.view.MainGameListItem;

public class MainGameActionClickListener implements View.OnClickListener {
    final MainGameListItem item;
    public MainGameActionClickListener(MainGameListItem mainGameListItem) {
        item = mainGameListItem;
    }

    @Override
    public void onClick(View v) {
        Ln.showStartGameDialog((Activity)item.getContext(), MainGameListItem.getJGameInfo(item));
    }
}
