package unnamed;

import android.text.Html;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.dialog.GiftScratchNoTryShareDialog;
import com.duowan.gaga.ui.gift.GiftScratchActivity;
import com.duowan.gagax.R;

/**
 * Applies a lottery try result to the scratch screen: the text under the scratch layer, the shot
 * flag and the buttons.
 */
public class LotteryTryResponseHandler implements RequestManager.RequestCallback {
    final GiftScratchActivity activity;

    public LotteryTryResponseHandler(GiftScratchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespond(Response response) {
        // The out button is hidden (8 is GONE) and the progress dialog is closed before any branch
        // runs.
        GiftScratchActivity.getOutBtn(this.activity).setVisibility(8);
        this.activity.getDialogManager().dismissProgressDialog();
        if (response.getBody().result.success) {
            GiftScratchActivity.setTryResult(this.activity, response.getBody().lotteryGiftTryRes);
            GiftScratchActivity.refreshButtons(this.activity, GiftScratchActivity.getGiftInfo(this.activity));
            GiftApi.requestGiftSummary(GiftScratchActivity.getGiftInfo(this.activity).giftid, null);
            switch (GiftScratchActivity.getTryResult(this.activity).type) {
                case GoldCoin:
                    // The gold coin amount fills the format string of scratch_for_coin.
                    String coinText = String.format(this.activity.getString(R.string.scratch_for_coin), Integer.valueOf(GiftScratchActivity.getTryResult(this.activity).goldcoin.intValue()));
                    GiftScratchActivity.getInnerText(this.activity).setText(coinText);
                    GiftScratchActivity.getScratchView(this.activity).resetScratchView();
                    // The shot flag is true only for a win (coins or a code), so finishing the
                    // scratch then reloads the stats.
                    GiftScratchActivity.setShot(this.activity, true);
                    break;
                case None:
                    GiftScratchActivity.getInnerText(this.activity).setText(GiftScratchActivity.getFailMessage(this.activity));
                    GiftScratchActivity.getScratchView(this.activity).resetScratchView();
                    GiftScratchActivity.setShot(this.activity, false);
                    break;
                case Code:
                    GiftScratchActivity.setCode(this.activity, GiftScratchActivity.getTryResult(this.activity).code);
                    String codeText = String.format(this.activity.getString(R.string.lottery_code), GiftScratchActivity.getCode(this.activity));
                    // The code text is parsed as HTML because lottery_code may hold markup.
                    GiftScratchActivity.getInnerText(this.activity).setText(Html.fromHtml(codeText));
                    GiftScratchActivity.getScratchView(this.activity).resetScratchView();
                    GiftScratchActivity.setShot(this.activity, true);
                    break;
                default:
                    // result type this app version does not know
                    GiftScratchActivity.setShot(this.activity, false);
                    GiftScratchActivity.getScratchView(this.activity).disableView(this.activity.getString(R.string.your_old_app));
                    break;
            }
            return;
        }
        // Any failure clears the shot flag first, so finishing the scratch does not reload stats.
        GiftScratchActivity.setShot(this.activity, false);
        switch (response.getBody().result.code) {
            case LotteryGiftTryNumOver:
                // With no tries left, the out button is shown (0 is VISIBLE) and a share dialog
                // offers more tries.
                GiftScratchActivity.getScratchView(this.activity).disableViewWithPopWindow();
                GiftScratchActivity.getOutBtn(this.activity).setVisibility(0);
                new GiftScratchNoTryShareDialog(this.activity).show(new ShareFromTryDialogCallback(this));
                return;
            case NoMobilePhone:
                GiftScratchActivity.getScratchView(this.activity).disableView(this.activity.getString(R.string.bind_mobile_before_use_function));
                // Only this case uses break, so after disabling the view it also goes to the
                // shared error handler.
                break;
            case DatabaseError:
                ToastUtil.showToastRes(R.string.database_error);
                GiftScratchActivity.getScratchView(this.activity).disableView(this.activity.getString(R.string.database_error));
                GiftScratchActivity.getOutBtn(this.activity).setVisibility(0);
                return;
            case UserNotEnoughGoldCoin:
                ToastUtil.showToastRes(R.string.no_gold_coin);
                GiftScratchActivity.getScratchView(this.activity).disableView(this.activity.getString(R.string.no_gold_coin));
                GiftScratchActivity.getOutBtn(this.activity).setVisibility(0);
                return;
        }
        // Reached for NoMobilePhone and for codes without a case of their own.
        Ln.handleErrorCode(this.activity, response.getBody().result.code);
    }

    @Override
    public void onTimeOut(Response response) {
        // On timeout the shot is cleared and the progress dialog closed.
        GiftScratchActivity.setShot(this.activity, false);
        this.activity.getDialogManager().dismissProgressDialog();
        ToastUtil.showToastRes(R.string.request_time_out_for_scratch);
    }
}
