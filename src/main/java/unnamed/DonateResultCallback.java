/*
 * Handles the server reply to a gold-coin donation. On success it updates the cached user balance
 * and the group's coin total, hides the keyboard, notifies the dialog's listener, dismisses the
 * dialog if it is showing and shows a success toast. On failure it passes the result code to
 * Ln.handleErrorCode, and on timeout it logs the user id and shows a failure toast.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.guild.view.GuildDonateDialog;
import com.duowan.gagax.R;

class DonateResultCallback implements RequestManager.RequestCallback {
    final DonateClickListener2 outer;
    private final String donateAmount;

    DonateResultCallback(DonateClickListener2 outer) {
        this.outer = outer;
        // Both balance updates in onRespond use this snapshot, not the field's contents when the
        // reply arrives.
        this.donateAmount = outer.dialog.mDonateGoldCoins.getText().toString();
    }

    @Override
    public void onTimeOut(Response response) {
        Logger.error(this, Ln.getLoginUid() + " donate GoldCoins timeout");
        ToastUtil.showToastRes(R.string.donate_fail);
    }

    @Override
    public void onRespond(Response response) {
        if (response.getBody().result.success) {
            // The new balance is the cached balance minus the amount entered when donating, such as
            // 100 - 30 = 70.
            LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(Ln.getLoginUid(), false).setValue("goldcoins", outer.dialog.currentUserColdCoins - Integer.valueOf(donateAmount).intValue());
            JDb.JGroupInfo groupInfo = LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).getGroupInfo(outer.dialog.mGid, false);
            // The group's cached total rises by the same amount, for example 200 + 30 = 230.
            groupInfo.setValue("goldcoins", groupInfo.goldcoins + Integer.valueOf(donateAmount).intValue());
            ((InputMethodManager) outer.dialog.getOwnerActivity().getSystemService("input_method")).hideSoftInputFromWindow(outer.dialog.getWindow().getDecorView().getWindowToken(), 2);
            if (outer.dialog.mListener != null) {
                outer.dialog.mListener.onDonate();
            }
            if (outer.dialog.isShowing()) {
                outer.dialog.dismiss();
            }
            ToastUtil.showToastRes(R.string.donate_success);
        } else {
            Ln.handleErrorCode(outer.dialog.mActivity, response.getBody().result.code);
        }
    }
}
