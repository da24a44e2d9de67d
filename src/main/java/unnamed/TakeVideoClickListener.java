package unnamed;

import android.view.View;

import com.duowan.gaga.ui.im.view.ChatInputBottomPanel;

/**
 * Records a video with the camera to send in the chat.
 */
public class TakeVideoClickListener implements View.OnClickListener {
    final ChatInputBottomPanel panel;

    public TakeVideoClickListener(ChatInputBottomPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // The clicked view v is ignored; the recording always starts from the panel given at
        // construction.
        ChatInputBottomPanel.startTakeVideo(panel);
    }
}
