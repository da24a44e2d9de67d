/*
 * Close-button handler for the delete-alarm dialog. It releases the shared
 * FloatDeleteAlarmWindowController instance.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.floatwindow.FloatDeleteAlarmWindowController;
import com.duowan.gaga.ui.floatwindow.view.FloatDeleteAlarmDialogView;

public class FloatDeleteAlarmCloseListener implements View.OnClickListener {
	final FloatDeleteAlarmDialogView view;
	public FloatDeleteAlarmCloseListener(
			FloatDeleteAlarmDialogView floatDeleteAlarmDialogView) {
		view = floatDeleteAlarmDialogView;
	}

	@Override
	public void onClick(View v) {
		FloatDeleteAlarmWindowController.sInstance.release();
	}
}
