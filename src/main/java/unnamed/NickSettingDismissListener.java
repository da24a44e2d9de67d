/*
 * Dismiss callback for the nickname dialog; its onDismiss body is empty, so closing the dialog
 * triggers nothing further here.
 */
package unnamed;

import android.content.DialogInterface;

import com.duowan.gaga.ui.dialog.NickSettingDialog;

public class NickSettingDismissListener implements DialogInterface.OnDismissListener {
    final NickSettingDialog dialog;

	public NickSettingDismissListener(NickSettingDialog nickSettingDialog) {
		this.dialog = nickSettingDialog;
	}

	public void onDismiss(DialogInterface dialogInterface) {
	}
}
