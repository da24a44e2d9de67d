/*
 * Handles the reply to the guild application request. On success it shows a toast and closes the
 * activity that sent the request; on failure it maps the result code to a specific toast or passes
 * it to the shared error handler.
 */
package unnamed;

import android.widget.Toast;

import com.duowan.gaga.module.Ln;
import com.duowan.gagax.R;
import com.squareup.wire.Wire;

import protocol.ErrCode;
import protocol.Result;
import protocol.UserApplyInviteCodeRes;

class ApplyGuildResponseCallback implements RequestManager.RequestCallback {
    final ApplyGuildClickListener parent;

    ApplyGuildResponseCallback(ApplyGuildClickListener _parent) {
        parent = _parent;
    }

    @Override
    public void onTimeOut(Response response) {
        ToastUtil.showToastRes(R.string.register_send_request_timeout);
    }

    @Override
    public void onRespond(Response response) {
        UserApplyInviteCodeRes res = response.getBody().userApplyInviteCodeRes;
        if(res.result.success){
            ToastUtil.showToastResWithDuration(R.string.submit_success_wait_result, Toast.LENGTH_LONG);
            // The activity is finished only on success, so it stays open after any failure or
            // timeout.
            parent.activity.finish();
        }else{
            // Wire.get falls back to Result.DEFAULT_CODE when the response carries no code, so the
            // switch never receives null.
            ErrCode ret = Wire.get(res.result.code, Result.DEFAULT_CODE);
            switch(ret){
              case RecommendUserNotEnough:
                ToastUtil.showToastRes(R.string.apply_good_g_error_no_enough_user);
                break;
              case GroupCountLimitCreate:
                ToastUtil.showToastRes(R.string.apply_good_g_error_limit_create);
                break;
              case GroupApplyRepeat:
                ToastUtil.showToastRes(R.string.apply_good_g_error_repeat);
                break;
              default:
                Ln.handleErrorCode(this, ret);
            }
        }
    }
}
