package unnamed;

import android.view.View;

import com.duowan.gaga.ui.im.view.ChatContentText;

/**
 * Opens the message menu of a text bubble on long press.
 */
public class ChatContentTextLongClickListener implements View.OnLongClickListener {
    final ChatContentText view;

    public ChatContentTextLongClickListener(ChatContentText view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns the view handler's result. True consumes the press, so no click follows it.
        return ChatContentText.onMessageLongClick(view);
    }
}
