/*
 * Passes each group message list response to the manager with reload and notify both false;
 * timeouts are ignored.
 */
package unnamed;

class GroupMsgListCallback implements RequestManager.RequestCallback {
    final GroupTopicManager manager;

    GroupMsgListCallback(GroupTopicManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRespond(Response response) {
        this.manager.onGroupMsgListRes(response, false, false);
    }

    @Override
    public void onTimeOut(Response response) {
    }
}
