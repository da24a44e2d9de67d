/*
 * Share choice in the no-try dialog opened when scratching ran out of tries; it calls
 * requestScratch on the finish listener's activity.
 */
package unnamed;

import com.duowan.gaga.ui.dialog.GiftScratchNoTryShareDialog;

class ShareFromScratchDialogCallback implements GiftScratchNoTryShareDialog.OnShareClickListener {
    final ScratchFinishListener owner;

    ShareFromScratchDialogCallback(ScratchFinishListener host) {
        this.owner = host;
    }

    @Override
    public void onShareClick() {
        this.owner.activity.requestScratch();
    }
}
