package unnamed;

import android.view.View;

import com.duowan.gaga.ui.im.view.ChatToolBar;

/**
 * Sends the typed text of the chat tool bar.
 */
public class ChatToolBarSendClickListener implements View.OnClickListener {
    final ChatToolBar bar;

    public ChatToolBarSendClickListener(ChatToolBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        // The bar reads and sends its own text.
        ChatToolBar.performSend(bar);
    }
}
