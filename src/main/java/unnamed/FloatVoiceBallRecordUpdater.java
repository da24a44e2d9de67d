/*
 * One tick of the voice-ball recording timer. Each tick shows the elapsed value for its index and
 * schedules the next index, so ticks form a chain.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.floatwindow.view.FloatVoiceBallRecordView;

public class FloatVoiceBallRecordUpdater implements Runnable {
	final FloatVoiceBallRecordView view;
	final int index;
	
	public FloatVoiceBallRecordUpdater(
			FloatVoiceBallRecordView floatVoiceBallRecordView,
			int i) {
		view = floatVoiceBallRecordView;
		index = i;
	}

	@Override
	public void run() {
		// Once the view is not visible, the text is cleared and no next tick is posted, which ends
		// the chain.
		if (view.getVisibility() != View.VISIBLE) {
			FloatVoiceBallRecordView.getTimeText(view).setText("");
		} else {
			int tmpIndex = index;
			FloatVoiceBallRecordView.getTimeText(view).setText(FloatVoiceBallRecordView.formatTime(view, index));
			// For example, index 5 shows formatTime(view, 5) and posts a tick for 6.
			FloatVoiceBallRecordView.postTimeTick(view, tmpIndex + 1);
		}
	}
}
