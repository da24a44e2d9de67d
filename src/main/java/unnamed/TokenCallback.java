/*
 * Receives the result of the token request and moves handling onto the main thread. A reply goes
 * to TokenResultRunnable, whose work touches the activity's dialog and toasts, and a network error
 * goes to NetProblemDismissRunnable.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.register.MobileAccountBindActivity;

import java.io.IOException;

import protocol.UserTokenRes;

public class TokenCallback implements NetRequests.LoginCallback{
    final MobileAccountBindActivity activity;

    public TokenCallback(final MobileAccountBindActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(UserTokenRes res) {
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new TokenResultRunnable(this,res));
    }

    @Override
    public void onNetError(int reqId, IOException exception) {
        Ln.postOnThread(Ln.RunnbaleThread.MainThread,new NetProblemDismissRunnable(this));
    }
}
