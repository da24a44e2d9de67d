/*
 * Share choice in the no-try dialog opened after a try-count error; it calls requestScratch on the
 * response handler's activity.
 */
package unnamed;

import com.duowan.gaga.ui.dialog.GiftScratchNoTryShareDialog;

class ShareFromTryDialogCallback implements GiftScratchNoTryShareDialog.OnShareClickListener {
    final LotteryTryResponseHandler owner;

    ShareFromTryDialogCallback(LotteryTryResponseHandler host) {
        this.owner = host;
    }

    @Override
    public void onShareClick() {
        this.owner.activity.requestScratch();
    }
}
