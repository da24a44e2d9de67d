/*
 * Reacts to the scratch view. When scratching ends after a win, it clears isShot and requests gift
 * stats through the list handler, so this happens once per win. When no tries remain, it offers
 * the share dialog, which leads to requestScratch.
 */
package unnamed;

import com.duowan.gaga.ui.dialog.GiftScratchNoTryShareDialog;
import com.duowan.gaga.ui.gift.GiftScratchActivity;
import com.duowan.gaga.ui.gift.view.ScratchTextView;

public class ScratchFinishListener implements ScratchTextView.ScratchListener {
    final GiftScratchActivity activity;

    public ScratchFinishListener(GiftScratchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScratchFinish() {
        if (this.activity.isShot) {
            this.activity.isShot = false;
            GiftApi.requestGiftStats(this.activity.mGiftInfo.giftid, this.activity.mLotteryUserListHandler);
        }
    }

    @Override
    public void onNoleftTry() {
        new GiftScratchNoTryShareDialog(this.activity).show(new ShareFromScratchDialogCallback(this));
    }
}
