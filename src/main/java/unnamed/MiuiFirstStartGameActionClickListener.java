/*
 * Launches system settings through the dialog's static helper, then dismisses the dialog, in that
 * order, on every click of this button.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.MiuiFirstStartGameDialog;

public class MiuiFirstStartGameActionClickListener implements View.OnClickListener {
    final MiuiFirstStartGameDialog dialog;

	public MiuiFirstStartGameActionClickListener(MiuiFirstStartGameDialog miuiFirstStartGameDialog) {
		this.dialog = miuiFirstStartGameDialog;
	}

	public void onClick(View view) {
        MiuiFirstStartGameDialog.launchSystemSettings(this.dialog);
        this.dialog.dismiss();
	}
}
