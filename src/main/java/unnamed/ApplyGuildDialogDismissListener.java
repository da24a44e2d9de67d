/*
 * When the apply-guild dialog is dismissed, hides the host activity's progress dialog, then nulls
 * the host reference, which the guild apply runnables check before their own progress step.
 */
package unnamed;

import android.content.DialogInterface;

import com.duowan.gaga.ui.dialog.ApplyGuildDialog;

public class ApplyGuildDialogDismissListener implements DialogInterface.OnDismissListener {
    final ApplyGuildDialog dialog;

    public ApplyGuildDialogDismissListener(ApplyGuildDialog dialog) {
        this.dialog = dialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        ApplyGuildDialog.getHostActivity(this.dialog).getDialogManager().dismissProgressDialog();
        ApplyGuildDialog.setHostActivity(this.dialog, null);
    }
}
