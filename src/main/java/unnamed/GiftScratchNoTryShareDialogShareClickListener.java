/*
 * Share handler that dismisses the dialog first and then calls onShareClick on its listener; there
 * is no null check, so a listener must be set.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.GiftScratchNoTryShareDialog;

public class GiftScratchNoTryShareDialogShareClickListener implements View.OnClickListener {
    final GiftScratchNoTryShareDialog dialog;

    public GiftScratchNoTryShareDialogShareClickListener(GiftScratchNoTryShareDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        GiftScratchNoTryShareDialog.getListener(this.dialog).onShareClick();
    }
}
