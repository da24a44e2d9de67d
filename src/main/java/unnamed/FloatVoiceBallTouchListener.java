/*
 * Routes single-finger touches on the voice ball to its down, up and move handlers. Multi-touch is
 * rejected.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.duowan.gaga.ui.floatwindow.view.FloatVoiceBallView;

public class FloatVoiceBallTouchListener implements View.OnTouchListener {
	final FloatVoiceBallView view;
	public FloatVoiceBallTouchListener(FloatVoiceBallView floatVoiceBallView) {
		view = floatVoiceBallView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// With two or more pointers the event is refused by returning false.
		if (event.getPointerCount() > 1) {
			Logger.e(view, "float record touch potionter count > 1");
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			FloatVoiceBallView.dispatchTouchDown(view, event);
			break;
		// A cancelled gesture is handled like a finger lift, so recording state is still closed
		// out.
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			FloatVoiceBallView.dispatchTouchUp(view, event);
			break;
		case MotionEvent.ACTION_MOVE:
			FloatVoiceBallView.dispatchTouchMove(view, event);
			break;
		default:
			break;
		}
		// Returning true consumes the event, so the view's own touch handling does not run.
		return true;
	}
}
