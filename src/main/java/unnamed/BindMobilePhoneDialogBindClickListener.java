/*
 * Bind-button handler that opens MobileAccountBindActivity from the dialog's host activity and
 * then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.BindMobilePhoneDialog;
import com.duowan.gaga.ui.register.MobileAccountBindActivity;

public class BindMobilePhoneDialogBindClickListener implements View.OnClickListener {
    final BindMobilePhoneDialog dialog;

    public BindMobilePhoneDialogBindClickListener(BindMobilePhoneDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // The host is read before dismiss because BindMobilePhoneDialogDismissListener nulls it on
        // dismissal.
        Navigator.startActivity(BindMobilePhoneDialog.getHostActivity(this.dialog), MobileAccountBindActivity.class);
        this.dialog.dismiss();
    }
}
