/*
 * Receives the user-token reply: a result is passed to the main thread as a TokenUpdateTask, while
 * network errors are ignored and leave the stored token unchanged.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

import java.io.IOException;

import protocol.UserTokenRes;

class TokenResultListener implements NetRequests.LoginCallback {
    final LoginManager owner;

    TokenResultListener(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onNetError(int netErrorCode, IOException e) {
    }

    @Override
    public void onResult(UserTokenRes res) {
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new TokenUpdateTask(this, res));
    }

}
