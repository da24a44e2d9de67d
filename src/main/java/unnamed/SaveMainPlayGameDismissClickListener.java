/*
 * Closes the dialog on click without calling either cancelAndBackward or saveAndBackward on the
 * host activity.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.SaveMainPlayGameBottomDialog;

public class SaveMainPlayGameDismissClickListener implements View.OnClickListener {
    final SaveMainPlayGameBottomDialog dialog;

	public SaveMainPlayGameDismissClickListener(SaveMainPlayGameBottomDialog saveMainPlayGameBottomDialog) {
		this.dialog = saveMainPlayGameBottomDialog;
	}

	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
