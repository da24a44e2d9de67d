package unnamed;

import android.view.View;

import com.duowan.gaga.ui.im.view.ChatContentVoice;

/**
 * Opens the message menu of a voice bubble on long press.
 */
public class ChatContentVoiceLongClickListener implements View.OnLongClickListener {
    final ChatContentVoice voice;

    public ChatContentVoiceLongClickListener(ChatContentVoice voice) {
        this.voice = voice;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns the view handler's result. True consumes the press, so no click follows it.
        return ChatContentVoice.onMessageLongClick(voice);
    }
}
