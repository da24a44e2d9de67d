/*
 * Closes the tip dialog on click without opening app details, unlike the action button's listener.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.MiuiFloatwindowTipDialog;

public class MiuiFloatwindowTipDismissClickListener implements View.OnClickListener {
    final MiuiFloatwindowTipDialog dialog;

	public MiuiFloatwindowTipDismissClickListener(MiuiFloatwindowTipDialog miuiFloatwindowTipDialog) {
		this.dialog = miuiFloatwindowTipDialog;
	}

	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
