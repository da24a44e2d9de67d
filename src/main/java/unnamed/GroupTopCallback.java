/*
 * Wraps a request callback so a successful response sets the group's flags to 4 and its sortorder
 * to 1, then forwards the response or timeout to the wrapped callback if present.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;

class GroupTopCallback implements RequestManager.RequestCallback {
    final RequestManager.RequestCallback callback;
    final long groupId;
    final GroupTopicManager manager;

    GroupTopCallback(GroupTopicManager manager, long groupId, RequestManager.RequestCallback callback) {
        this.manager = manager;
        this.groupId = groupId;
        this.callback = callback;
    }

    @Override
    public void onRespond(Response response) {
        if (response.getBody().result.success) {
            JDb.JGroupInfo gi = this.manager.loadGroupInfo(this.groupId, false);
            // GroupUntopCallback resets both values to 0; on failure neither value changes.
            gi.setValue("flags", 4);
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
