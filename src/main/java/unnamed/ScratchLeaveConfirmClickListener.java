/*
 * Calls onConfirm on the dialog's confirm listener when tapped, so a confirm listener has to be
 * set before the tap; the dialog is not dismissed here.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.ScratchLeaveConfirmDialog;

public class ScratchLeaveConfirmClickListener implements View.OnClickListener {
    final ScratchLeaveConfirmDialog dialog;

	public ScratchLeaveConfirmClickListener(ScratchLeaveConfirmDialog scratchLeaveConfirmDialog) {
		this.dialog = scratchLeaveConfirmDialog;
	}

	public void onClick(View view) {
        ScratchLeaveConfirmDialog.getConfirmListener(this.dialog).onConfirm();
	}
}
