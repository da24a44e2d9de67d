/*
 * Handles the share-info response. On success it opens the share dialog with the returned title,
 * link, text and image, with the link appended to both message texts, and ShareDoneCallback
 * refreshes the summary afterwards. Failures go to the shared error-code handler, and a timeout
 * shows a toast.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.gift.GiftScratchActivity;
import com.duowan.gagax.R;

import protocol.LotteryGiftShareRes;

public class LotteryShareCallback implements RequestManager.RequestCallback {
    final GiftScratchActivity activity;

    public LotteryShareCallback(GiftScratchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespond(Response response) {
        if (response.getBody().result.success) {
            LotteryGiftShareRes res = response.getBody().lotteryGiftShareRes;
            ShareUtils.showShareDialogWithContent(this.activity, this.activity.getString(R.string.share_for_gold), res.title, res.link, res.text + res.link, res.webchat + res.link, res.image, new ShareDoneCallback(this));
            return;
        }
        Ln.handleErrorCode(this.activity, response.getBody().result.code);
    }

    @Override
    public void onTimeOut(Response response) {
        ToastUtil.showToastRes(R.string.request_time_out);
    }
}
