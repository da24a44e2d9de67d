/*
 * On the main thread, closes the progress dialog, shows a sent or failed toast based on the
 * result, and stores the returned token in the activity.
 */
package unnamed;

import com.duowan.gaga.ui.register.MobileAccountBindActivity;
import com.duowan.gagax.R;

import protocol.UserTokenRes;

class TokenResultRunnable implements Runnable{
    final TokenCallback parent;
    final UserTokenRes result;

    TokenResultRunnable(final TokenCallback parent,final UserTokenRes res) {
        this.parent=parent;
        result=res;
    }

    @Override
    public void run() {
        parent.activity.getDialogManager().dismissProgressDialog();

        ToastUtil.showToastRes(result.result.success?R.string.register_send_mms_suc:R.string.register_send_mms_fail);

        // The token is stored even when the result reports failure.
        MobileAccountBindActivity.setToken(parent.activity,result.token);
    }
}
