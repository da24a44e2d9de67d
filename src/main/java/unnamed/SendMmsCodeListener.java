/*
 * Callback for the verify-code request from RegisterActivity that does no UI work itself. The
 * result and any network error are each wrapped in a runnable posted to the main thread.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.register.RegisterActivity;

import java.io.IOException;

import protocol.UserTokenRes;

public class SendMmsCodeListener implements NetRequests.LoginCallback {

    final RegisterActivity activity;

    public SendMmsCodeListener(RegisterActivity a) {
        this.activity = a;
    }
    @Override
    public void onResult(UserTokenRes result) {
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new SendMmsCodeResultRunnable(this, result));
    }

    @Override
    public void onNetError(int i, IOException e) {
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new SendMmsNetErrorRunnable(this));
    }
}
