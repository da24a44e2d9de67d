/*
 * Closes the leave-confirm dialog on click without calling the dialog's confirm listener, unlike
 * the confirm button's listener.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.ScratchLeaveConfirmDialog;

public class ScratchLeaveDismissClickListener implements View.OnClickListener {
    final ScratchLeaveConfirmDialog dialog;

	public ScratchLeaveDismissClickListener(ScratchLeaveConfirmDialog scratchLeaveConfirmDialog) {
		this.dialog = scratchLeaveConfirmDialog;
	}

	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
