/*
 * On dismissal, nulls the bind-phone dialog's host activity reference; the bind click handler
 * reads that host before it dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.duowan.gaga.ui.dialog.BindMobilePhoneDialog;

public class BindMobilePhoneDialogDismissListener implements DialogInterface.OnDismissListener {
    final BindMobilePhoneDialog dialog;

    public BindMobilePhoneDialogDismissListener(BindMobilePhoneDialog dialog) {
        this.dialog = dialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        BindMobilePhoneDialog.setHostActivity(this.dialog, null);
    }
}
