/*
 * Confirm handler that saves the date chosen in the dialog's picker as the user's birthday and
 * then closes the dialog.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.BirthdaySettingDialog;

public class BirthdaySettingDialogConfirmClickListener implements View.OnClickListener {
    final BirthdaySettingDialog dialog;

    public BirthdaySettingDialogConfirmClickListener(BirthdaySettingDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // DatePicker months are zero-based, so a picker month of 2 is passed to formatBirthday as
        // 3.
        UserInfoUpdater.setBirthday(BirthdayUtils.formatBirthday(BirthdaySettingDialog.getDatePicker(this.dialog).getYear(), BirthdaySettingDialog.getDatePicker(this.dialog).getMonth() + 1, BirthdaySettingDialog.getDatePicker(this.dialog).getDayOfMonth()));
        this.dialog.dismiss();
    }
}
