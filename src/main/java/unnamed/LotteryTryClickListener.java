/*
 * Starts a scratch attempt without the checks that LotteryRetryClickListener makes. It logs a
 * LOTTERY_TRY event, shows a progress dialog and requests the gift summary through the activity's
 * lottery state handler.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.gift.GiftScratchActivity;
import com.duowan.gagax.R;
import com.yy.hiidostatis.api.HiidoSDK;

public class LotteryTryClickListener implements View.OnClickListener {
    final GiftScratchActivity activity;

    public LotteryTryClickListener(GiftScratchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HiidoSDK.instance().reportTimesEvent(Ln.getLoginUid(), "LOTTERY_TRY", "");
        this.activity.getDialogManager().showCancelableProgressDialog(R.string.loading_lottery, null, false);
        GiftApi.requestGiftSummary(this.activity.mGiftInfo.giftid, this.activity.mLotteryStateHandler);
    }
}
