/*
 * Carries a notice search's parameters to its response. The result is processed on the startup
 * thread via SearchRespondTask, while the caller's callback runs at once, so it may run before the
 * window's informs are updated.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

class GroupSearchCallback2 implements RequestManager.RequestCallback {
    final GroupMessageManager owner;
    final RequestManager.RequestCallback callback;
    final long gid;
    final int index;
    final int pageSize;

    GroupSearchCallback2(GroupMessageManager owner, RequestManager.RequestCallback callback, long gid, int index, int pageSize) {
        this.owner = owner;
        this.callback = callback;
        this.gid = gid;
        this.index = index;
        this.pageSize = pageSize;
    }

    @Override
    public void onTimeOut(Response response) {
        this.callback.onTimeOut(response);
    }

    @Override
    public void onRespond(Response response) {
        Ln.postOnThread(Ln.RunnbaleThread.StartupThread, new SearchRespondTask(this, response));

        this.callback.onRespond(response);
    }
}
