/*
 * On click, asks the game module to book the header's game. The callback it passes keeps this
 * listener, so the response can reach the same header.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.game.view.GameDetailHeaderView;

public class BookGiftClickListener2 implements View.OnClickListener {
    final GameDetailHeaderView header;

    public BookGiftClickListener2(GameDetailHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).bookGame(GameDetailHeaderView.gameInfoOf(header), new BookGiftRespondCallback(this));
    }
}
