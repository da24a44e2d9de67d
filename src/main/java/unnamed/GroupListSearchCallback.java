/*
 * Wraps a request callback for a paged group search, keeping the offset that GroupListBuildTask
 * uses when it updates the search list on the working thread.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

class GroupListSearchCallback implements RequestManager.RequestCallback {
    final RequestManager.RequestCallback callback;
    final Integer offset;
    final GroupTopicManager manager;

    GroupListSearchCallback(GroupTopicManager manager, RequestManager.RequestCallback callback, Integer offset) {
        this.manager = manager;
        this.callback = callback;
        this.offset = offset;
    }

    @Override
    public void onTimeOut(Response response) {
        if (this.callback != null) {
            this.callback.onTimeOut(response);
        }
    }

    @Override
    public void onRespond(Response response) {
        Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new GroupListBuildTask(this, response));
        // The wrapped callback is called right after posting, so it may run before the build task
        // has updated the list.
        if (this.callback != null) {
            this.callback.onRespond(response);
        }
    }
}
