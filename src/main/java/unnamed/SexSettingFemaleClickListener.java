/*
 * Reports FEMALE to the dialog's sex listener when one is set, then always dismisses; the male and
 * none listeners differ only in the Sex value they pass.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.SexSettingBottomDialog;

public class SexSettingFemaleClickListener implements View.OnClickListener {
    final SexSettingBottomDialog dialog;

	public SexSettingFemaleClickListener(SexSettingBottomDialog sexSettingBottomDialog) {
		this.dialog = sexSettingBottomDialog;
	}

	public void onClick(View view) {
    if (SexSettingBottomDialog.getSexListener(this.dialog) != null) {
        SexSettingBottomDialog.getSexListener(this.dialog).onSetSex(SexSettingBottomDialog.Sex.FEMALE);
        }
        this.dialog.dismiss();
		}
}
