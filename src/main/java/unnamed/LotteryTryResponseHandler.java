/*
 * Applies a scratch-attempt result to the scratch activity. On success it stores the result,
 * refreshes the buttons and the summary, sets the text under the scratch layer by result type and
 * resets the layer. isShot becomes true only for coin and code wins, which makes
 * ScratchFinishListener fetch stats after scratching. On failure the error code decides how the
 * view is disabled and whether the out button shows.
 */
package unnamed;

import android.text.Html;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.dialog.GiftScratchNoTryShareDialog;
import com.duowan.gaga.ui.gift.GiftScratchActivity;
import com.duowan.gagax.R;

public class LotteryTryResponseHandler implements RequestManager.RequestCallback {
    final GiftScratchActivity activity;

    public LotteryTryResponseHandler(GiftScratchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespond(Response response) {
        // 8 is View.GONE; the out button is hidden first, and only some failure branches show it
        // again (0 is View.VISIBLE).
        this.activity.mOutBtn.setVisibility(8);
        this.activity.getDialogManager().dismissProgressDialog();
        if (response.getBody().result.success) {
            this.activity.mTryResult = response.getBody().lotteryGiftTryRes;
            this.activity.updateButtons(this.activity.mGiftInfo);
            // The null callback refreshes the summary without handling its response here.
            GiftApi.requestGiftSummary(this.activity.mGiftInfo.giftid, null);
            switch (this.activity.mTryResult.type) {
                case GoldCoin:
                    // The coin count fills the placeholder of the string resource; 20 coins gives
                    // the text with 20.
                    String coinText = String.format(this.activity.getString(R.string.scratch_for_coin), Integer.valueOf(this.activity.mTryResult.goldcoin.intValue()));
                    this.activity.mInnerText.setText(coinText);
                    this.activity.mScratchView.resetScratchView();
                    this.activity.isShot = true;
                    break;
                case None:
                    this.activity.mInnerText.setText(this.activity.randomFailMessage());
                    this.activity.mScratchView.resetScratchView();
                    this.activity.isShot = false;
                    break;
                case Code:
                    this.activity.mCode = this.activity.mTryResult.code;
                    String codeText = String.format(this.activity.getString(R.string.lottery_code), this.activity.mCode);
                    this.activity.mInnerText.setText(Html.fromHtml(codeText));
                    this.activity.mScratchView.resetScratchView();
                    this.activity.isShot = true;
                    break;
                default:
                    // result type this app version does not know
                    this.activity.isShot = false;
                    this.activity.mScratchView.disableView(this.activity.getString(R.string.your_old_app));
                    break;
            }
            return;
        }
        // Any failure clears isShot, so finishing the scratch does not request stats.
        this.activity.isShot = false;
        switch (response.getBody().result.code) {
            // Out of tries: disables the view with a popup, shows the out button and offers
            // sharing for another try.
            case LotteryGiftTryNumOver:
                this.activity.mScratchView.disableViewWithPopWindow();
                this.activity.mOutBtn.setVisibility(0);
                new GiftScratchNoTryShareDialog(this.activity).show(new ShareFromTryDialogCallback(this));
                return;
            case NoMobilePhone:
                this.activity.mScratchView.disableView(this.activity.getString(R.string.bind_mobile_before_use_function));
                // Uses break, not return, so the no-phone case also reaches Ln.handleErrorCode
                // below.
                break;
            case DatabaseError:
                ToastUtil.showToastRes(R.string.database_error);
                this.activity.mScratchView.disableView(this.activity.getString(R.string.database_error));
                this.activity.mOutBtn.setVisibility(0);
                return;
            case UserNotEnoughGoldCoin:
                ToastUtil.showToastRes(R.string.no_gold_coin);
                this.activity.mScratchView.disableView(this.activity.getString(R.string.no_gold_coin));
                this.activity.mOutBtn.setVisibility(0);
                return;
        }
        Ln.handleErrorCode(this.activity, response.getBody().result.code);
    }

    @Override
    public void onTimeOut(Response response) {
        // A timeout also clears isShot and ends the progress dialog before the toast.
        this.activity.isShot = false;
        this.activity.getDialogManager().dismissProgressDialog();
        ToastUtil.showToastRes(R.string.request_time_out_for_scratch);
    }
}
