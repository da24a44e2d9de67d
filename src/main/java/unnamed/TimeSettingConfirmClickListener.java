/*
 * Dismisses the time dialog first, then, if a listener is set, reports the time picker's current
 * hour and minute through onTimeSet; with no listener the tap only closes the dialog.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.TimeSettingDialog;

public class TimeSettingConfirmClickListener implements View.OnClickListener {
    final TimeSettingDialog dialog;

	public TimeSettingConfirmClickListener(TimeSettingDialog timeSettingDialog) {
		this.dialog = timeSettingDialog;
	}

	public void onClick(View view) {
        this.dialog.dismiss();
        if (TimeSettingDialog.getListener(this.dialog) != null) {
            TimeSettingDialog.getListener(this.dialog)
                    .onTimeSet(TimeSettingDialog.getTimePicker(this.dialog).getCurrentHour(), TimeSettingDialog.getTimePicker(this.dialog).getCurrentMinute());
        }
	}
}
