/*
 * Forwards emoji board picks and deletions to the panel's listener.
 */
package unnamed;

import com.duowan.gaga.ui.common.EmojiBoard;
import com.duowan.gaga.ui.forum.view.ForumTopicInputBottomPanel;

public class InputPanelEmojiListener  implements EmojiBoard.EmojiBoardListener {
    ForumTopicInputBottomPanel panel;
    public InputPanelEmojiListener(ForumTopicInputBottomPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSendEmoji(String emojiUrl) {
        // If the panel has no listener, emoji events are silently dropped.
        if(panel.mForumBottomPanelListener != null){
            panel.mForumBottomPanelListener.onSelectEmoji(emojiUrl);
        }
    }

    @Override
    public void onRemoveEmoji() {
        if(panel.mForumBottomPanelListener != null){
            panel.mForumBottomPanelListener.onRemoveEmoji();
        }
    }
}
