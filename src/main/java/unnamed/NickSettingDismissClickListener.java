/*
 * Dismisses the nickname dialog when its button is tapped; no nickname is applied on this path.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.NickSettingDialog;

public class NickSettingDismissClickListener implements View.OnClickListener {
    final NickSettingDialog dialog;

	public NickSettingDismissClickListener(NickSettingDialog nickSettingDialog) {
		this.dialog = nickSettingDialog;
	}

	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
