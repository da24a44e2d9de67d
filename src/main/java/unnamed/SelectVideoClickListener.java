package unnamed;

import android.view.View;

import com.duowan.gaga.ui.im.view.ChatInputBottomPanel;

/**
 * Picks a video from the phone to send in the chat.
 */
public class SelectVideoClickListener implements View.OnClickListener {
    /**
     * The panel the video picker is started for; the video goes to its chat.
     */
    final ChatInputBottomPanel panel;

    public SelectVideoClickListener(ChatInputBottomPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        ChatInputBottomPanel.startSelectVideo(panel);
    }
}
