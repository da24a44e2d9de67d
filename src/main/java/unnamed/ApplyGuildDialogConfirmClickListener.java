/*
 * Click handler whose only job is to pass the held apply-guild dialog to the static
 * ApplyGuildDialog.sendApply method when tapped.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.ApplyGuildDialog;

public class ApplyGuildDialogConfirmClickListener implements View.OnClickListener {
    final ApplyGuildDialog dialog;

    public ApplyGuildDialogConfirmClickListener(ApplyGuildDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        ApplyGuildDialog.sendApply(this.dialog);
    }
}
