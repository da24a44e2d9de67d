package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.register.MobileAccountBindActivity;
import com.duowan.gagax.R;

public class BindPhoneResponseListener implements ProtoRequest.RequestCallback {

    final MobileAccountBindActivity activity;

    /**
     * Handles the bind-phone reply for the given activity.
     */
    public BindPhoneResponseListener(MobileAccountBindActivity a) {
        this.activity = a;
    }
    @Override
    public void onTimeOut(ProtocolResponse r) {
        // The dialog is not dismissed on timeout here.
        ToastUtil.showToastRes(R.string.request_time_out);
    }

    @Override
    public void onRespond(ProtocolResponse r) {
        activity.getDialogManager().dismissDialog();
        if (r.getProto().passwordModifyRes.success) {
            ToastUtil.showToastRes(R.string.bind_mobile_phone_suc);
            // Forces a user info refresh so the new binding shows.
            ServiceLocator.LotteryService.getModule(ModuleApis.UserInfoApi.class).fetchUserInfo(Ln.getMyUid(), true);
            activity.finish();
        } else {
            Ln.showError(activity, r.getProto().passwordModifyRes.code);
        }
    }
}
