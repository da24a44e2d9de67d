/*
 * Click handler that passes the held apply-contact dialog to the static
 * ApplyContactDialog.sendApply method, so one confirm tap submits the application.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.ApplyContactDialog;

public class ApplyContactDialogConfirmClickListener implements View.OnClickListener {
    final ApplyContactDialog dialog;

    public ApplyContactDialogConfirmClickListener(ApplyContactDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        ApplyContactDialog.sendApply(this.dialog);
    }
}
