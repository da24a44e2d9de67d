/*
 * Copy handler that passes the text of the dialog's gift code view and the dialog's context to
 * Ln.copyToClipboard, shows a copy-success toast, then closes through handleClose.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.dialog.GetGuildGiftDialog;
import com.duowan.gagax.R;

public class GetGuildGiftDialogCopyClickListener implements View.OnClickListener {
    final GetGuildGiftDialog dialog;

    public GetGuildGiftDialogCopyClickListener(GetGuildGiftDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        Ln.copyToClipboard(GetGuildGiftDialog.getGiftCodeView(this.dialog).getText().toString(), this.dialog.getContext());
        ToastUtil.showToastRes(R.string.copy_success);
        GetGuildGiftDialog.handleClose(this.dialog);
    }
}
