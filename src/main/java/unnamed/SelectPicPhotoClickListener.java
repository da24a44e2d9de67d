package unnamed;

import android.view.View;

import com.duowan.gaga.ui.im.view.ChatInputBottomPanel;

/**
 * Takes a photo with the camera to send in the chat.
 */
public class SelectPicPhotoClickListener implements View.OnClickListener {
    /**
     * The panel the camera is started for; the photo is sent in its chat.
     */
    final ChatInputBottomPanel panel;

    public SelectPicPhotoClickListener(ChatInputBottomPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        ChatInputBottomPanel.startTakePhoto(panel);
    }
}
