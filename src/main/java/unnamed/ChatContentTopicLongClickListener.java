package unnamed;

import android.view.View;

import com.duowan.gaga.ui.im.view.ChatContentTopic;

/**
 * Opens the message menu of a topic bubble on long press.
 */
public class ChatContentTopicLongClickListener implements View.OnLongClickListener {
    final ChatContentTopic view;

    public ChatContentTopicLongClickListener(ChatContentTopic view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns the view handler's result. True consumes the press, so no click follows it.
        return ChatContentTopic.onMessageLongClick(view);
    }
}
