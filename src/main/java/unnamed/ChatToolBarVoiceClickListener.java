package unnamed;

import android.view.View;

import com.duowan.gaga.ui.im.view.ChatToolBar;

/**
 * Switches the chat tool bar between typing and hold-to-talk.
 */
public class ChatToolBarVoiceClickListener implements View.OnClickListener {
    final ChatToolBar bar;

    public ChatToolBarVoiceClickListener(ChatToolBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        // Each click flips the mode, and the bar keeps the current one.
        ChatToolBar.toggleVoiceMode(bar);
    }
}
