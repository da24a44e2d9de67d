/*
 * Wraps a request callback for a forum search page; on success the result is posted to the startup
 * thread for the manager, and every response or timeout is forwarded to the wrapped callback if
 * present.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

import protocol.GroupSearchRes;

class GroupSearchCallback implements RequestManager.RequestCallback {
    final RequestManager.RequestCallback callback;
    final int page;
    final GroupTopicManager manager;

    GroupSearchCallback(GroupTopicManager manager, RequestManager.RequestCallback callback, int page) {
        this.manager = manager;
        this.callback = callback;
        this.page = page;
    }

    @Override
    public void onTimeOut(Response response) {
        if (this.callback != null) {
            this.callback.onTimeOut(response);
        }
    }

    @Override
    public void onRespond(Response response) {
        // The result is read before the success check but is used only when the request succeeded.
        GroupSearchRes res = response.getBody().groupSearchRes;
        if (response.getBody().result.success) {
            Ln.postOnThread(Ln.RunnbaleThread.StartupThread, new GroupSearchResultTask(this, res));
        }
        if (this.callback != null) {
            this.callback.onRespond(response);
        }
    }
}
