/*
 * Reports the outcome of the web-login request: 1001 on success, 1002 on timeout, while a failed
 * result is passed with its code to Ln.handleErrorCode and the callback is not called.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

import protocol.Result;

final class LoginResultListener implements RequestManager.RequestCallback {
    final LinkHandler.ResultCallback callback;

    LoginResultListener(LinkHandler.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRespond(Response res) {
        Result result = res.getBody().result;
        if (!result.success) {
            Ln.handleErrorCode(this, result.code);
        } else {
            LinkHandler.notifyResult(callback, 1001);
        }
    }

    @Override
    public void onTimeOut(Response res) {
        LinkHandler.notifyResult(callback, 1002);
    }
}
