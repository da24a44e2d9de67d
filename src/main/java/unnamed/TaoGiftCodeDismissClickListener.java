/*
 * Closes the gift code dialog on click without copying the code or showing a toast.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.TaoGiftCodeDialog;

public class TaoGiftCodeDismissClickListener implements View.OnClickListener {
    final TaoGiftCodeDialog dialog;

	public TaoGiftCodeDismissClickListener(TaoGiftCodeDialog taoGiftCodeDialog) {
		this.dialog = taoGiftCodeDialog;
	}

	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
