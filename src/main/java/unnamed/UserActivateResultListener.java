/*
 * Callback for the activation request on RegisterActivity. It keeps the account name and posts the
 * reply or the network error to the main thread as runnables.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.register.RegisterActivity;

import java.io.IOException;

import protocol.UserActivateRes;

public class UserActivateResultListener implements NetRequests.ActivateCallback {
    final RegisterActivity activity;
    /**
     * Returned to the caller as result_data_name on success.
     */
    final String account;

    public UserActivateResultListener(RegisterActivity a, String account) {
        this.activity = a;
        this.account = account;
    }
    @Override
    public void onResult(UserActivateRes r) {
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new UserActivateResultRunnable(this, r));
    }

    @Override
    public void onNetError(int i, IOException e) {
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new UserActivateNetErrorRunnable(this));
    }
}
