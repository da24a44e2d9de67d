/*
 * Applies a full group list from the server. It first unfollows every group now in the model, then
 * builds and marks the new list in callTransaction via FullListBuilder. It hands the result to
 * setFullList with opts 4, which leaves bit 1 clear so the list is also saved.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.ArrayList;
import java.util.List;

class FullListApplier implements Runnable
{
	final GroupListManager owner;
	final List groups;
	final long revision;

	FullListApplier(GroupListManager owner, List groups, long revision) {
		this.owner = owner;
		this.groups = groups;
		this.revision = revision;
	}

	@Override
	public void run() {
		for (JDb.JGroupInfo item : owner.groupData.GroupList) {
			DataCaches.GroupState.setFollowed(item.gid, false);    //将原来的取消followed
		}

		ArrayList<JDb.JGroupInfo> groupList = Ln.getLocalDb()
						.callTransaction(new FullListBuilder(this));

		owner.setFullList(revision, groupList, 4);
	}
}
