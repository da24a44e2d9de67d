/*
 * Checks the amount typed into the donate dialog against the balance shown in the same dialog and
 * shows a toast for each rejected case; a valid amount is sent as a group-coin donation for the
 * dialog's group, with a DonateResultCallback.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildDonateDialog;
import com.duowan.gagax.R;

public class DonateClickListener2 implements View.OnClickListener {


    final GuildDonateDialog dialog;

    public DonateClickListener2(GuildDonateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The balance is parsed from the dialog's text field, so text there that is not a number
        // makes Integer.valueOf throw.
        int myGoldCoins = Integer.valueOf(dialog.mMyGoldCoins.getText().toString()).intValue();
        String donateCoins = dialog.mDonateGoldCoins.getText().toString();
        if (TextUtils.isEmpty(donateCoins) || !dialog.isNumeric(donateCoins)) {
            ToastUtil.showToastRes(R.string.donate_goldcoins_invalid);
            return;
        }
        int intDonateCoins = Integer.valueOf(donateCoins).intValue();
        // The checks run in this order: non-positive amount, zero balance, amount above balance.
        // For example, a balance of 50 with 80 entered fails the third check, and nothing is sent.
        if (intDonateCoins <= 0) {
            ToastUtil.showToastRes(R.string.danate_goldcoin_is_negative);
            return;
        } else if (myGoldCoins == 0) {
            ToastUtil.showToastRes(R.string.user_goldcoin_is_zero);
            return;
        } else if (intDonateCoins > myGoldCoins) {
            ToastUtil.showToastRes(R.string.donate_goldcoins_too_more);
            return;
        } else {
            // The callback keeps the field's amount as read here, when the donation is sent.
            LogTags.usrTag.getHandlerAs(UserModule.class).donateGroupCoin(dialog.mGid, intDonateCoins, new DonateResultCallback(this));
        }

    }


}
