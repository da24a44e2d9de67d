/*
 * Whatever the response says, it follows up with a gift-count request through the activity's try
 * handler. On timeout it closes the progress dialog and shows a toast.
 */
package unnamed;

import com.duowan.gaga.ui.gift.GiftScratchActivity;
import com.duowan.gagax.R;

public class LotteryTryCallback implements RequestManager.RequestCallback {
    final GiftScratchActivity activity;

    public LotteryTryCallback(GiftScratchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespond(Response response) {
        GiftApi.requestGiftCount(this.activity.mGiftInfo.giftid, this.activity.mTryLotteryHandler);
    }

    @Override
    public void onTimeOut(Response response) {
        this.activity.getDialogManager().dismissProgressDialog();
        ToastUtil.showToastRes(R.string.request_time_out);
    }
}
