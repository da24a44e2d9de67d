/*
 * Handles the reply to a recommend-register request from RegisterRecommendActivity. Every path
 * dismisses the progress dialog, then either reports success and closes the screen or explains the
 * failure.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.register.RegisterRecommendActivity;
import com.duowan.gagax.R;

public class RecommendRegisterResponseListener implements RequestManager.RequestCallback {
    final RegisterRecommendActivity activity;

    public RecommendRegisterResponseListener(RegisterRecommendActivity a) {
        this.activity = a;
    }
    /**
     * A timeout only dismisses the dialog and shows a timeout message; the screen stays open.
     */
    @Override
    public void onTimeOut(Response r) {
        activity.getDialogManager().dismissProgressDialog();
        ToastUtil.showToastRes(R.string.register_send_request_timeout);
    }

    @Override
    public void onRespond(Response r) {
        if (r.getBody().result.success) {
            activity.getDialogManager().dismissProgressDialog();
            ToastUtil.showToastRes(R.string.recommend_register_successl);
            activity.finish();

        } else {
            activity.getDialogManager().dismissProgressDialog();

            // Three recommendation codes get their own messages: recommender not found,
            // recommending yourself, and a conflict. Any other code goes to Ln.handleErrorCode.
            switch (r.getBody().result.code) {
                case RecommendUserNotExist:
                    ToastUtil.showToastRes(R.string.recommend_register_fail_user_not_exist);
                    break;
                case RecommendUserCannotYourself:
                    ToastUtil.showToastRes(R.string.recommend_register_fail_user_self);
                    break;
                case RecommendUserConlict:
                    ToastUtil.showToastRes(R.string.recommend_register_fail_user_conflict);
                    break;
                default:
                    Ln.handleErrorCode(activity, r.getBody().result.code);
                    break;
            }
        }
    }
}
