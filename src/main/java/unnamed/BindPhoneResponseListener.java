/*
 * Handles the reply to a phone-binding request from MobileAccountBindActivity. Both the timeout
 * and the reply dismiss the progress dialog before showing anything.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.register.MobileAccountBindActivity;
import com.duowan.gagax.R;

public class BindPhoneResponseListener implements RequestManager.RequestCallback {

    final MobileAccountBindActivity activity;

    public BindPhoneResponseListener(MobileAccountBindActivity a) {
        this.activity = a;
    }
    @Override
    public void onTimeOut(Response r) {
        // The dialog is dismissed on timeout here.
        activity.getDialogManager().dismissProgressDialog();
        ToastUtil.showToastRes(R.string.request_time_out);
    }

    @Override
    public void onRespond(Response r) {
        activity.getDialogManager().dismissProgressDialog();
        // On success, user info for the login uid is requested again with true as the second
        // argument, and then the screen closes. On failure, the passwordModifyRes code goes to
        // Ln.handleErrorCode.
        if (r.getBody().passwordModifyRes.success) {
            ToastUtil.showToastRes(R.string.bind_mobile_phone_suc);
            LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(Ln.getLoginUid(), true);
            activity.finish();
        } else {
            Ln.handleErrorCode(activity, r.getBody().passwordModifyRes.code);
        }
    }
}
