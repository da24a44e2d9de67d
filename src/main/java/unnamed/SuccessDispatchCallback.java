/*
 * Wraps a request callback so a successful response is posted to the working thread, where
 * SuccessDispatchTask calls onGroupRemoved with the stored group and target ids; every response
 * and timeout still reaches the wrapped callback.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

class SuccessDispatchCallback implements RequestManager.RequestCallback {
    final RequestManager.RequestCallback callback;
    final long groupId;
    final long targetId;
    final GroupTopicManager manager;

    SuccessDispatchCallback(GroupTopicManager manager, long groupId, long targetId, RequestManager.RequestCallback callback) {
        this.manager = manager;
        this.groupId = groupId;
        this.targetId = targetId;
        this.callback = callback;
    }

    @Override
    public void onRespond(Response response) {
        if (response.getBody().result.success) {
            // Failed responses are not posted, so the manager only sees successful removals.
            Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new SuccessDispatchTask(this, response));
        }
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
