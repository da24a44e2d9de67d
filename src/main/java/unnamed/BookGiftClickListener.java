/*
 * Books or unbooks a game from a GameGiftBookListItem. The button's tag picks which of the two
 * requests a click sends, and each request carries its own reply handler.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.gift.view.GameGiftBookListItem;

public class BookGiftClickListener implements View.OnClickListener {
    final GameGiftBookListItem item;

    public BookGiftClickListener(GameGiftBookListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A non-null tag on mBtn sends bookGame with the full game info. A null tag sends
        // cancelUserGameBook with only the game id.
        if (item.mBtn.getTag() != null) {
            LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).bookGame(
                    item.mJGameInfo,
                    new BookGiftCallback(this)
            );
        } else {
            LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).cancelUserGameBook(
                    item.mJGameInfo.gameid,
                    new CancelBookCallback(this)
            );
        }
    }
}
