/*
 * Confirm-button handler for the delete-alarm dialog. It first releases the shared dialog window
 * controller, then cancels the mine alarm.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.floatwindow.FloatDeleteAlarmWindowController;
import com.duowan.gaga.ui.floatwindow.view.FloatDeleteAlarmDialogView;

public class FloatDeleteAlarmConfirmListener implements View.OnClickListener {
	final FloatDeleteAlarmDialogView view;
	public FloatDeleteAlarmConfirmListener(
			FloatDeleteAlarmDialogView floatDeleteAlarmDialogView) {
		view = floatDeleteAlarmDialogView;
	}

	@Override
	public void onClick(View v) {
		FloatDeleteAlarmWindowController.sInstance.release();
		// The floating-window callback handler is looked up from LogTags.floatWindowTag and cast
		// to FloatWindowCallback.
		LogTags.floatWindowTag.getHandlerAs(ModuleCallbacks.FloatWindowCallback.class).cancelMineAlarm();
	}
}
