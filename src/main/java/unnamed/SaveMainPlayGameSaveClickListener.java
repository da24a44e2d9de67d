/*
 * Calls saveAndBackward on the dialog's host activity and then dismisses the dialog, the same
 * order the cancel listener uses with cancelAndBackward.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.SaveMainPlayGameBottomDialog;

public class SaveMainPlayGameSaveClickListener implements View.OnClickListener {
    final SaveMainPlayGameBottomDialog dialog;

	public SaveMainPlayGameSaveClickListener(SaveMainPlayGameBottomDialog saveMainPlayGameBottomDialog) {
		this.dialog = saveMainPlayGameBottomDialog;
	}

	public void onClick(View view) {
        SaveMainPlayGameBottomDialog.getHostActivity(this.dialog).saveAndBackward();
        this.dialog.dismiss();
	}
}
