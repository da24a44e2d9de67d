/*
 * Handles the server reply to a create-guild request, and every outcome dismisses the activity's
 * progress dialog. Success shows a success toast and calls MainActivity.jumpMainPager with the
 * argument 1. Failure logs and hands the result code to Ln.handleErrorCode. A timeout logs and
 * shows an error toast.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.guild.CreateGuildActivity;
import com.duowan.gagax.R;

import protocol.GroupCreateRes;

public class CreateGuildResponseCallback implements RequestManager.RequestCallback {
    final CreateGuildActivity activity;

    public CreateGuildResponseCallback(CreateGuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespond(Response response) {
        // Only the create-guild part of the response body is read, and its success flag picks the
        // branch.
        GroupCreateRes res = response.getBody().groupCreateRes;
        if(res.success) {
            activity.getDialogManager().dismissProgressDialog();
            ToastUtil.showToastRes(R.string.create_guild_success);
            MainActivity.jumpMainPager(activity, 1);
        }else {
            Logger.error(this, "create guild fail");
            activity.getDialogManager().dismissProgressDialog();
            Ln.handleErrorCode(this, res.code);
        }
    }

    @Override
    public void onTimeOut(Response response) {
        Logger.error(this, "create guild timeout");
        activity.getDialogManager().dismissProgressDialog();
        ToastUtil.showToastRes(R.string.create_guild_error);
    }

}
