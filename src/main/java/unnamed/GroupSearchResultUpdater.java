/*
 * Merges a converted search page into the paged list at the request's index and fires the event
 * named for the sort. First pages of the hot, fortune and new sorts then replace the stored list.
 * Member counts are fetched for the page.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

import java.util.ArrayList;

import protocol.GroupPropType;
import protocol.GroupSortBy;

class GroupSearchResultUpdater implements Runnable
{
	final GroupSearchPersistTask task;
	final ArrayList groups;

	GroupSearchResultUpdater(GroupSearchPersistTask task, ArrayList groups) {
		this.task = task;
		this.groups = groups;
	}

	@Override
	public void run() {
		task.resultList.updateWithTotal(task.handler.index, groups, -1);
		// Fewer groups than requested marks the list loaded; e.g. a batch of 15 that returns 9
		// ends paging.
		if (task.groups.size() < task.handler.fetchCount) {
			task.resultList.markLoaded();
		}
		task.handler.owner.groupData.notifyKvoEvent(task.handler.owner.getListKvoName(task.handler.sortBy));

		if (task.handler.index == 0) {
			if (task.handler.sortBy == GroupSortBy.GroupSortBySmartHot) {    //第一从头加载的才保存本地库
				Ln.getLocalDb().saveListHotGroup_Full(task.resultList);
			}
			else if (task.handler.sortBy == GroupSortBy.GroupSortByIncCoins) {    //第一从头加载的才保存本地库
				Ln.getLocalDb().saveListFortuneGroup_Full(task.resultList);
			}
			else if (task.handler.sortBy == GroupSortBy.GroupSortByNewHot) {    //第一从头加载的才保存本地库
				Ln.getLocalDb().saveListNewGroup_Full(task.resultList);
			}
		}

		ModuleCallbacks.GroupOperationCallbacks server = LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class);
		server.fetchGroupProp(groups, GroupPropType.MemberCount, RequestManager.NO_OP_CALLBACK);
	}
}
