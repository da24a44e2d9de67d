/*
 * A Runnable that wraps itself in a UserMsgListRequester and hands it to Ln.runOnMainThread, so
 * the request is built and sent there.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

import java.util.List;

class UserMsgListLoader implements Runnable {
    final MessageSyncManager center;
    final List users;

    UserMsgListLoader(MessageSyncManager center, List users) {
        this.center = center;
        this.users = users;
    }

    @Override
    public void run() {
        Ln.runOnMainThread(new UserMsgListRequester(this));
    }
}
