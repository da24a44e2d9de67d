/*
 * Runnable that switches the voice ball's background to the translucent drawable, for posting as a
 * delayed or main-thread task.
 */
package unnamed;

import com.duowan.gaga.ui.floatwindow.view.FloatVoiceBallView;
import com.duowan.gagax.R;

public class FloatVoiceBallBackgroundTask implements Runnable {
	final FloatVoiceBallView view;
	public FloatVoiceBallBackgroundTask(FloatVoiceBallView floatVoiceBallView) {
		view = floatVoiceBallView;
	}

	@Override
	public void run() {
		FloatVoiceBallView.getVoiceBall(view).setBackgroundResource(R.drawable.background_float_voiceball_translucent);
	}

}
