/*
 * Wraps a request callback for a group message list request, passing each response and its reload
 * and notify flags to the manager before forwarding it; timeouts are only forwarded.
 */
package unnamed;

class GroupListCallback implements RequestManager.RequestCallback {
    final boolean reload;
    final boolean notify;
    final RequestManager.RequestCallback callback;
    final GroupTopicManager manager;

    GroupListCallback(GroupTopicManager manager, boolean reload, boolean notify, RequestManager.RequestCallback callback) {
        this.manager = manager;
        this.reload = reload;
        this.notify = notify;
        this.callback = callback;
    }

    @Override
    public void onRespond(Response response) {
        // The manager runs for every response, successful or not, and before the wrapped callback.
        this.manager.onGroupMsgListRes(response, this.reload, this.notify);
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
