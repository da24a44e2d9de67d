/*
 * Opens the app details screen through the dialog's static launchAppDetails helper, then dismisses
 * the dialog; both steps run on every click.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.MiuiFloatwindowTipDialog;

public class MiuiFloatwindowTipActionClickListener implements View.OnClickListener {
    final MiuiFloatwindowTipDialog dialog;

	public MiuiFloatwindowTipActionClickListener(MiuiFloatwindowTipDialog miuiFloatwindowTipDialog) {
		this.dialog = miuiFloatwindowTipDialog;
	}

	public void onClick(View view) {
        MiuiFloatwindowTipDialog.launchAppDetails(this.dialog);
        this.dialog.dismiss();
	}
}
