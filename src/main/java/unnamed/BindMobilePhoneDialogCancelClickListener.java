/*
 * Click handler that closes the held bind-phone dialog by calling its dismiss method, opening
 * nothing.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.BindMobilePhoneDialog;

public class BindMobilePhoneDialogCancelClickListener implements View.OnClickListener {
    final BindMobilePhoneDialog dialog;

    public BindMobilePhoneDialogCancelClickListener(BindMobilePhoneDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
