package unnamed;

import android.view.View;

import com.duowan.gaga.ui.im.view.ChatContentLongClickView;

/**
 * Saves the image of the message to the phone's pictures.
 */
public class ChatSaveToLocalClickListener implements View.OnClickListener {
    final ChatContentLongClickView view;

    public ChatSaveToLocalClickListener(ChatContentLongClickView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The menu is closed before the save starts.
        MessageMenuManager.getInstance(view.getContext()).dismiss();
        ChatContentLongClickView.saveImageToLocal(view);
    }
}
