/*
 * Wraps a caller's callback for a child-group count search: timeouts pass straight through, and
 * replies update the stored group before the caller sees them, with a null callback simply
 * skipped.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import unnamed.RequestManager.RequestCallback;

/**
 * Saves a successful search's totalresults as the group's childcount and persists it before
 * passing the response on.
 */
class GroupInfoCallback implements RequestCallback {
	final GroupTopicManager owner;
	final RequestCallback callback;
	final long groupId;
	GroupInfoCallback(GroupTopicManager owner, RequestCallback callback,
			long groupId) {
		super();
		this.owner = owner;
		this.callback = callback;
		this.groupId = groupId;
	}

	@Override
	public void onTimeOut(Response response) {
		if(callback!=null) callback.onTimeOut(response);

	}

	@Override
	public void onRespond(Response response) {
        // The group is read from the local database on every reply, but it is changed and saved
        // only when the result succeeded.
        JDb.JGroupInfo groupInfo = JDb.JGroupInfo.groupInfoByGid(groupId, null);
        if (response.body.result.success) {
            groupInfo.setValue("childcount", response.body.groupSearchRes.totalresults);
            Ln.getLocalDb().save(groupInfo);
        }
        // The caller hears about the reply whether or not it succeeded.
        if(callback!=null) callback.onRespond(response);
	}
}
