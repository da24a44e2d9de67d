/*
 * Converts each protocol GroupInfo from the applier into a JDb.JGroupInfo in server order. Each
 * one is marked followed and its group notice is cached in DataCaches.GroupState.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import protocol.GroupInfo;

class FullListBuilder implements Callable<ArrayList<JDb.JGroupInfo>>
{
	final FullListApplier task;

	FullListBuilder(FullListApplier task) {

		this.task = task;
	}

	@Override
	public ArrayList<JDb.JGroupInfo> call() throws Exception {
		return buildGroupInfoList();
	}

	public ArrayList<JDb.JGroupInfo> buildGroupInfoList() throws Exception {
		ArrayList<JDb.JGroupInfo> groupList = new ArrayList<JDb.JGroupInfo>();
		for (GroupInfo gi : (List<GroupInfo>)task.groups) {
			JDb.JGroupInfo item = JDb.JGroupInfo.create(gi);
			// This re-follows groups that FullListApplier just unfollowed, so only groups in the
			// new list end up followed.
			DataCaches.GroupState.setFollowed(item.gid, true);
			DataCaches.GroupState.setNotifier(item.gid, Ln.getGroupChatController().getGroupNotice(item.gid));
			groupList.add(item);
		}

		return groupList;
	}
}
