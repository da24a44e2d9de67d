/*
 * Copies the text shown in the dialog's code view through the dialog's CopyText method, dismisses
 * the dialog, then shows a copy-success toast; the text is read before dismissing.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.TaoGiftCodeDialog;
import com.duowan.gagax.R;

public class TaoGiftCodeCopyClickListener implements View.OnClickListener {
    final TaoGiftCodeDialog dialog;

	public TaoGiftCodeCopyClickListener(TaoGiftCodeDialog taoGiftCodeDialog) {
		this.dialog = taoGiftCodeDialog;
	}

	public void onClick(View view) {
        this.dialog.CopyText(TaoGiftCodeDialog.getCodeView(this.dialog).getText().toString());
        this.dialog.dismiss();
        ToastUtil.showToastRes(R.string.copy_success);
	}
}
