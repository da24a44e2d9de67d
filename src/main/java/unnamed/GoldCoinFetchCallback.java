/*
 * Handles the reply to a fetch of the user's gold coins. On success it stores the balance in the
 * cached user info and in the dialog's currentUserColdCoins, which DonateResultCallback later
 * subtracts a donation from. On failure it passes the result code on, and a timeout is only
 * logged.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.guild.view.GuildDonateDialog;

import protocol.GoldCoinStatRes;

public class GoldCoinFetchCallback implements RequestManager.RequestCallback {


    final GuildDonateDialog dialog;

    public GoldCoinFetchCallback(GuildDonateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTimeOut(Response response) {
        Logger.error(this, Ln.getLoginUid() + " fetchUserGoldCoins timeout");
    }

    @Override
    public void onRespond(Response response) {
        GoldCoinStatRes resp = response.getBody().goldCoinStatRes;
        if (resp.result.success) {
            LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(Ln.getLoginUid(), false).setValue("goldcoins", resp.userGoldCoin);
            this.dialog.currentUserColdCoins = resp.userGoldCoin.intValue();
            return;
        }
        Ln.handleErrorCode(this.dialog.mActivity, resp.result.code);
    }
}
