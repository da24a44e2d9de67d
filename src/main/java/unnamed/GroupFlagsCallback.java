/*
 * Wraps a request callback so a successful response writes the requested flags into the group's
 * info, then forwards the response or timeout to the wrapped callback if present.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;

class GroupFlagsCallback implements RequestManager.RequestCallback {
    final RequestManager.RequestCallback callback;
    final long groupId;
    final int flags;
    final GroupTopicManager manager;

    GroupFlagsCallback(GroupTopicManager manager, long groupId, int flags, RequestManager.RequestCallback callback) {
        this.manager = manager;
        this.groupId = groupId;
        this.flags = flags;
        this.callback = callback;
    }

    @Override
    public void onRespond(Response response) {
        if (response.getBody().result.success) {
            // The new flags are written only after success; a failure leaves the stored flags as
            // they were and is still forwarded.
            JDb.JGroupInfo gi = this.manager.loadGroupInfo(this.groupId, false);
            gi.setValue("flags", Integer.valueOf(this.flags));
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
