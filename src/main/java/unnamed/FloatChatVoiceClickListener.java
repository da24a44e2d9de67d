/*
 * Toggles playback of a voice message in the floating chat. Messages still sending or that failed
 * to send are refused with a toast.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.audio.AudioPlayModuleData;
import com.duowan.gaga.ui.floatwindow.view.FloatChatContentVoice;
import com.duowan.gagax.R;

public class FloatChatVoiceClickListener implements View.OnClickListener  {
	final FloatChatContentVoice voice;
	public FloatChatVoiceClickListener(
			FloatChatContentVoice floatChatContentVoice) {
		voice = floatChatContentVoice;
	}
	@Override
	public void onClick(View v) {
		// Send state 1 means sending and 2 means failed. Both return before the audio player is
		// touched.
		if (voice.mCachedGroupMsg.getSendState() == 1) {
			ToastUtil.showToastRes(R.string.voice_sending_warning);
			return;
		} else if(voice.mCachedGroupMsg.getSendState() == 2) {
			ToastUtil.showToastRes(R.string.voice_send_failed_warning);
			return;
		}
		
		// Shared player state, used to tell whether this message is the active one.
		AudioPlayModuleData.AudioPlayInfo api = ((AudioPlayModuleData.AudioPlayInfo) null).getInstance();
		
		// stop when this message is the one currently downloading or playing
		if(voice.mCachedGroupMsg.equals(api.playable)
				&& (api.state == AudioPlayModuleData.AudioPlayState.AUDIO_PLAY_DOWNLOADING
				|| api.state == AudioPlayModuleData.AudioPlayState.AUDIO_PLAY_START)) {
			voice.stopVoice();
		}
		else {
			// This branch covers a different message, or the same message in any state other than
			// downloading or started. Either way it starts this message.
			voice.playVoice();
		}
	}
}
