/*
 * Confirm handler for the download dialog: checks the typed file name, hands it to the dialog's
 * listener, marks the dialog confirmed, reports a count event through the statistics SDK and
 * closes the dialog.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.dialog.DownloadConfirmDialog;
import com.duowan.gagax.R;
import com.yy.hiidostatis.api.HiidoSDK;

public class DownloadConfirmDialogConfirmClickListener implements View.OnClickListener {
    final DownloadConfirmDialog dialog;

    public DownloadConfirmDialogConfirmClickListener(DownloadConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        String obj = DownloadConfirmDialog.getFileNameInput(this.dialog).getText().toString();
        // An empty name only shows a toast, and the dialog stays open.
        if (obj == null || obj.length() <= 0) {
            ToastUtil.showToastRes(R.string.download_file_name_invalid);
            return;
        }
        // Without a listener nothing is confirmed or reported, and the dialog stays open.
        if (DownloadConfirmDialog.getListener(this.dialog) != null) {
            DownloadConfirmDialog.getListener(this.dialog).onConfirm(obj);
            DownloadConfirmDialog.setConfirmed(this.dialog, true);
            HiidoSDK.instance().reportTimesEvent(Ln.getLoginUid(), "DOWNLOAD_CONFIRM_DIALOG_CONFIRM", "");
            this.dialog.dismiss();
        }
    }
}
