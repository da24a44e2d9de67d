/*
 * Click handler that closes the held download-confirm dialog by calling its dismiss method.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.DownloadConfirmDialog;

public class DownloadConfirmDialogCancelClickListener implements View.OnClickListener {
    final DownloadConfirmDialog dialog;

    public DownloadConfirmDialogCancelClickListener(DownloadConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
