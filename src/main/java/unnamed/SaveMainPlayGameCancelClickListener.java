/*
 * Calls cancelAndBackward on the dialog's host activity and only then dismisses the dialog; the
 * save listener follows the same order with saveAndBackward.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.SaveMainPlayGameBottomDialog;

public class SaveMainPlayGameCancelClickListener implements View.OnClickListener {
    final SaveMainPlayGameBottomDialog dialog;

	public SaveMainPlayGameCancelClickListener(SaveMainPlayGameBottomDialog saveMainPlayGameBottomDialog) {
		this.dialog = saveMainPlayGameBottomDialog;
	}

	public void onClick(View view) {
        SaveMainPlayGameBottomDialog.getHostActivity(this.dialog).cancelAndBackward();
        this.dialog.dismiss();
	}
}
