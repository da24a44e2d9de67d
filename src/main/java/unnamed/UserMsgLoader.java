/*
 * Converts the received UserMsgList inside a transaction through UserMsgConverter, then passes a
 * UserMsgLoadCallback holding the result to Ln.runOnMainThread, where the window update and the
 * follow-up fetches run.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

import java.util.List;

import protocol.UserMsgList;

class UserMsgLoader implements Runnable {
    final MessageSyncManager center;
    final UserMsgList msgs;
    final long userId;
    final long revision;
    final List pendingIds;

    UserMsgLoader(MessageSyncManager center, UserMsgList msgs, long userId, long revision, List pendingIds) {
        this.center = center;
        this.msgs = msgs;
        this.userId = userId;
        this.revision = revision;
        this.pendingIds = pendingIds;
    }

    @Override
    public void run() {
        List list = (List) Ln.getLocalDb().callTransaction(new UserMsgConverter(this));
        Ln.runOnMainThread(new UserMsgLoadCallback(this, list));
    }
}
