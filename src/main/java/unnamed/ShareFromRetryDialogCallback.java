/*
 * Share choice in the no-try dialog opened from a retry tap; it calls requestScratch on the retry
 * listener's activity.
 */
package unnamed;

import com.duowan.gaga.ui.dialog.GiftScratchNoTryShareDialog;

class ShareFromRetryDialogCallback implements GiftScratchNoTryShareDialog.OnShareClickListener {
    final LotteryRetryClickListener owner;

    ShareFromRetryDialogCallback(LotteryRetryClickListener host) {
        this.owner = host;
    }

    @Override
    public void onShareClick() {
        this.owner.activity.requestScratch();
    }
}
