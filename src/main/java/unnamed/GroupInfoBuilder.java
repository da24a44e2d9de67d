/*
 * Converts a search page into JDb.JGroupInfo records in server order for GroupSearchPersistTask.
 * For pages past the first it appends each record to the stored hot, fortune or new list that
 * matches the sort. First pages are stored whole by GroupSearchResultUpdater instead, and other
 * sort orders are not stored here.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import protocol.GroupInfo;
import protocol.GroupSortBy;

class GroupInfoBuilder implements Callable<ArrayList<JDb.JGroupInfo>>
{
	final GroupSearchPersistTask task;

	GroupInfoBuilder(GroupSearchPersistTask task) {
		this.task = task;
	}

	@Override
	public ArrayList<JDb.JGroupInfo> call() throws Exception {
		return buildGroupInfos();
	}

	public ArrayList<JDb.JGroupInfo> buildGroupInfos() throws Exception {
		ArrayList<JDb.JGroupInfo> list = new ArrayList<JDb.JGroupInfo>(task.groups.size());
		for (int i = 0; i < task.groups.size(); i++) {
			JDb.JGroupInfo item = JDb.JGroupInfo.create((GroupInfo) task.groups.get(i));
			list.add(item);
			// Example: loading more at index 15 with GroupSortBySmartHot adds each new record
			// through addListHotGroup.
			if (task.handler.index != 0) {
				if (task.handler.sortBy == GroupSortBy.GroupSortBySmartHot) {
					Ln.getLocalDb().addListHotGroup(item);
				} else if (task.handler.sortBy == GroupSortBy.GroupSortByIncCoins) {
					Ln.getLocalDb().addListFortuneGroup(item);
				} else if (task.handler.sortBy == GroupSortBy.GroupSortByNewHot) {
					Ln.getLocalDb().addListNewGroup(item);
				}
			}
		}
		return list;
	}
}
