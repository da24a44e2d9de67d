/*
 * Applies the nickname through the dialog's static helper on click; this listener does not dismiss
 * the dialog, unlike the dismiss button.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.NickSettingDialog;

public class NickSettingSaveClickListener implements View.OnClickListener {
    final NickSettingDialog dialog;

	public NickSettingSaveClickListener(NickSettingDialog nickSettingDialog) {
		this.dialog = nickSettingDialog;
	}

	public void onClick(View view) {
    NickSettingDialog.applyNickname(this.dialog);
		}
}
