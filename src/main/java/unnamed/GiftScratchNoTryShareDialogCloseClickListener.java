/*
 * Click handler that closes the held gift-scratch share dialog by calling its dismiss method,
 * without starting a share.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.GiftScratchNoTryShareDialog;

public class GiftScratchNoTryShareDialogCloseClickListener implements View.OnClickListener {
    final GiftScratchNoTryShareDialog dialog;

    public GiftScratchNoTryShareDialogCloseClickListener(GiftScratchNoTryShareDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
