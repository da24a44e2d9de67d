/*
 * Preview callback that advances the voice ball to the next item through dispatchShowNext whenever
 * preview playback resets.
 */
package unnamed;

import com.duowan.gaga.ui.floatwindow.view.FloatVoiceBallView;
import com.duowan.gaga.ui.floatwindow.view.VoiceMsgPreView;

public class FloatVoiceBallPreViewCallback implements VoiceMsgPreView.VoiceMsgPreViewListener {
	final FloatVoiceBallView view;
	public FloatVoiceBallPreViewCallback(FloatVoiceBallView floatVoiceBallView) {
		view = floatVoiceBallView;
	}

	@Override
	public void onPlaybackReset() {
		FloatVoiceBallView.dispatchShowNext(view);
	}
}
