/*
 * Wraps a request callback so a successful response sets the group's sortorder to 1, then forwards
 * the response or timeout to the wrapped callback if present.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;

class GroupSortCallback implements RequestManager.RequestCallback {
    final RequestManager.RequestCallback callback;
    final long groupId;
    final GroupTopicManager manager;

    GroupSortCallback(GroupTopicManager manager, long groupId, RequestManager.RequestCallback callback) {
        this.manager = manager;
        this.groupId = groupId;
        this.callback = callback;
    }

    @Override
    public void onRespond(Response response) {
        // GroupUnsortCallback writes 0 to the same value; a failed response leaves it unchanged
        // and is still forwarded.
        if (response.getBody().result.success) {
            JDb.JGroupInfo gi = this.manager.loadGroupInfo(this.groupId, false);
            gi.setValue("sortorder", 1);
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
