/*
 * When the tip dialog is dismissed, sets its activity to null through the static setter, so the
 * closed dialog no longer references that activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.duowan.gaga.ui.dialog.MiuiFloatwindowTipDialog;

public class MiuiFloatwindowTipDismissListener implements DialogInterface.OnDismissListener {
    final MiuiFloatwindowTipDialog dialog;

	public MiuiFloatwindowTipDismissListener(MiuiFloatwindowTipDialog miuiFloatwindowTipDialog) {
		this.dialog = miuiFloatwindowTipDialog;
	}

	public void onDismiss(DialogInterface dialogInterface) {
        MiuiFloatwindowTipDialog.setActivity(this.dialog, null);
	}
}
