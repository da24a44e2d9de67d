package unnamed;

import android.view.View;

import com.duowan.gaga.module.audio.AudioPlayModuleData;
import com.duowan.gaga.ui.im.view.ChatContentVoice;
import com.duowan.gagax.R;

/**
 * Plays a voice message on click, or stops it when it is the one downloading or playing; a voice
 * still sending or failed to send only shows a warning.
 */
public class ChatContentVoiceClickListener implements View.OnClickListener {
    final ChatContentVoice voice;

    public ChatContentVoiceClickListener(ChatContentVoice voice) {
        this.voice = voice;
    }

    @Override
    public void onClick(View v) {
        ChatMessage msg = ChatContentVoice.getGroupMsg(voice);
        // States 1 (sending) and 2 (failed) only show their warning, and nothing plays.
        if (msg.getSendState() == 1) {
            ToastUtil.showToastRes(R.string.voice_sending_warning);
            return;
        } else if (msg.getSendState() == 2) {
            ToastUtil.showToastRes(R.string.voice_send_failed_warning);
            return;
        }

        AudioPlayModuleData.AudioPlayInfo api = AudioPlayModuleData.AudioPlayInfo.getInstance();
        // Clicking the voice that is already downloading or playing stops it. Any other state, or
        // another message, starts playback.
        if (msg.equals(api.playable)
                && (api.state == AudioPlayModuleData.AudioPlayState.AUDIO_PLAY_DOWNLOADING
                || api.state == AudioPlayModuleData.AudioPlayState.AUDIO_PLAY_START)) {
            ChatContentVoice.stopFromClick(voice);
        } else {
            ChatContentVoice.playFromClick(voice);
        }
    }
}
