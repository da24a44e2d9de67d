/*
 * Click handler that closes the held apply-contact dialog by calling its dismiss method, without
 * sending any application.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.ApplyContactDialog;

public class ApplyContactDialogCancelClickListener implements View.OnClickListener {
    final ApplyContactDialog dialog;

    public ApplyContactDialogCancelClickListener(ApplyContactDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
