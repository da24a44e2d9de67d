/*
 * Runnable that advances the voice ball to the next item through dispatchShowNext.
 */
package unnamed;

import com.duowan.gaga.ui.floatwindow.view.FloatVoiceBallView;

public class FloatVoiceBallResetTask implements Runnable {
	final FloatVoiceBallView view;
	public FloatVoiceBallResetTask(FloatVoiceBallView floatVoiceBallView) {
		view = floatVoiceBallView;
	}

	@Override
	public void run() {
		FloatVoiceBallView.dispatchShowNext(view);
	}
}
