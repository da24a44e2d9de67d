package unnamed;

import com.duowan.gaga.ui.common.EmojiBoard;
import com.duowan.gaga.ui.im.view.ChatInputBottomPanel;

/**
 * Passes emoji picks and deletes from the board to the panel's listener; dropped when none is set.
 */
public class PanelEmojiBoardListener implements EmojiBoard.EmojiBoardListener {
    final ChatInputBottomPanel panel;

    public PanelEmojiBoardListener(ChatInputBottomPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSendEmoji(String code) {
        if (ChatInputBottomPanel.getChatBottomCtrlListener(panel) != null) {
            ChatInputBottomPanel.getChatBottomCtrlListener(panel).onSelectEmoji(code);
        }
    }

    @Override
    public void onRemoveEmoji() {
        if (ChatInputBottomPanel.getChatBottomCtrlListener(panel) != null) {
            ChatInputBottomPanel.getChatBottomCtrlListener(panel).onRemoveEmoji();
        }
    }
}
