/*
 * Runnable that triggers the voice ball's long-click handling through dispatchLongClick.
 */
package unnamed;

import com.duowan.gaga.ui.floatwindow.view.FloatVoiceBallView;

public class FloatVoiceBallShowTask implements Runnable {
	final FloatVoiceBallView view;
	public FloatVoiceBallShowTask(FloatVoiceBallView floatVoiceBallView) {
		view = floatVoiceBallView;
	}

	@Override
	public void run() {
		FloatVoiceBallView.dispatchLongClick(view);
	}
}
