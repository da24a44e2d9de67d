/*
 * Wraps a request callback so each response is posted to the working thread, where
 * ResultDispatchTask passes it to the manager's onGroupCreated; the wrapped callback is then
 * called at once and may run first.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

class ResultDispatchCallback implements RequestManager.RequestCallback {
    final RequestManager.RequestCallback callback;
    final GroupTopicManager manager;

    ResultDispatchCallback(GroupTopicManager manager, RequestManager.RequestCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onRespond(Response response) {
        Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new ResultDispatchTask(this, response));
        if (this.callback != null) {
            this.callback.onRespond(response);
        }
    }

    @Override
    public void onTimeOut(Response response) {
        if (this.callback != null) {
            this.callback.onTimeOut(response);
        }
    }
}
