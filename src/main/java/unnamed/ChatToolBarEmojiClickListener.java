package unnamed;

import android.view.View;

import com.duowan.gaga.ui.im.view.ChatToolBar;

/**
 * Opens or closes the emoji board under the chat tool bar.
 */
public class ChatToolBarEmojiClickListener implements View.OnClickListener {
    final ChatToolBar bar;

    public ChatToolBarEmojiClickListener(ChatToolBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        // The same button opens and closes the board.
        ChatToolBar.toggleEmojiPanel(bar);
    }
}
