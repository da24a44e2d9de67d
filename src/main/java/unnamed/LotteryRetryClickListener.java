/*
 * Handles a retry tap on the scratch screen by checking three cases in order. With no tries and no
 * awards left, it offers the share dialog, which leads to requestScratch. With fewer than 5 gold
 * coins, it shows a toast. Otherwise it logs a LOTTERY_TRY event, shows a progress dialog and
 * requests the gift count through the activity's try handler.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.dialog.GiftScratchNoTryShareDialog;
import com.duowan.gaga.ui.gift.GiftScratchActivity;
import com.duowan.gagax.R;
import com.yy.hiidostatis.api.HiidoSDK;

public class LotteryRetryClickListener implements View.OnClickListener {
    final GiftScratchActivity activity;

    public LotteryRetryClickListener(GiftScratchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Example: 0 tries plus 0 awards is 0, so the share dialog opens; 1 plus 0 goes on to the
        // coin check.
        if (this.activity.mGiftInfo.userLottertTryNum + this.activity.mGiftInfo.userLottertAwardNum <= 0) {
            new GiftScratchNoTryShareDialog(this.activity).show(new ShareFromRetryDialogCallback(this));
        } else if (LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(Ln.getLoginUid(), true).goldcoins < 5) {
            ToastUtil.showToastRes(R.string.no_lottery_goldcoin);
        } else {
            HiidoSDK.instance().reportTimesEvent(Ln.getLoginUid(), "LOTTERY_TRY", "");
            this.activity.getDialogManager().showCancelableProgressDialog(R.string.loading_lottery, null, false);
            GiftApi.requestGiftCount(this.activity.mGiftInfo.giftid, this.activity.mTryLotteryHandler);
        }
    }
}
