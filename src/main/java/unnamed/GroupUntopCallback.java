/*
 * Wraps a request callback so a successful response sets the group's flags and sortorder to 0, the
 * values GroupTopCallback raised, then forwards the response or timeout to the wrapped callback if
 * present.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;

class GroupUntopCallback implements RequestManager.RequestCallback {
    final RequestManager.RequestCallback callback;
    final long groupId;
    final GroupTopicManager manager;

    GroupUntopCallback(GroupTopicManager manager, long groupId, RequestManager.RequestCallback callback) {
        this.manager = manager;
        this.groupId = groupId;
        this.callback = callback;
    }

    @Override
    public void onRespond(Response response) {
        // A failed response leaves both values unchanged and is still forwarded.
        if (response.getBody().result.success) {
            JDb.JGroupInfo gi = this.manager.loadGroupInfo(this.groupId, false);
            gi.setValue("flags", 0);
            gi.setValue("sortorder", 0);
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
