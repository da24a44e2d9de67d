/*
 * Background task that hands its gathered group fetch requests to a requester that runs on the
 * main thread.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

import java.util.List;

class GroupMsgFetchTask implements Runnable {
    final MessageSyncManager owner;
    final List msgs;

    GroupMsgFetchTask(MessageSyncManager msm, List lst) {
        super();
        this.owner = msm;
        this.msgs = lst;
    }

    public void run() {
        Ln.runOnMainThread(new GroupMsgListRequester(this));
    }
}
