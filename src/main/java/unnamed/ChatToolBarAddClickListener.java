package unnamed;

import android.view.View;

import com.duowan.gaga.ui.im.view.ChatToolBar;

/**
 * Opens or closes the image, video and QR code panel under the chat tool bar.
 */
public class ChatToolBarAddClickListener implements View.OnClickListener {
    final ChatToolBar bar;

    public ChatToolBarAddClickListener(ChatToolBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        // The same button opens and closes the panel.
        ChatToolBar.toggleControlPanel(bar);
    }
}
