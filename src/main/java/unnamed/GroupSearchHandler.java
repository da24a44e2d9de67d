/*
 * Handles the reply to a group search from GroupListManager.searchGroups, keeping the sort order,
 * start index and batch size of that request. On success it gives the listener the model's paged
 * list for the sort at once, before the new page is merged. It then posts a GroupSearchPersistTask
 * to store and merge the results. On a timeout or failure only the listener is told.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;
import com.squareup.wire.Wire;

import java.util.List;

import protocol.GroupInfo;
import protocol.GroupSearchRes;
import protocol.GroupSortBy;

class GroupSearchHandler implements RequestManager.RequestCallback
{
	final GroupListManager owner;
	final TopicApi.TopicListCallback listener;
	final GroupSortBy sortBy;
	final int index;
	final int fetchCount;

	GroupSearchHandler(GroupListManager owner, TopicApi.TopicListCallback listener, GroupSortBy sortBy, int index, int fetchCount) {
		this.owner = owner;
		this.listener = listener;
		this.sortBy = sortBy;
		this.index = index;
		this.fetchCount = fetchCount;
	}

	@Override
	public void onTimeOut(Response eventBase) {
		// listener is null for the search onLoginSuccessful starts, so each use is guarded.
		if (listener != null) {
			listener.onTimeOut();
		}
	}

	@Override
	public void onRespond(Response eventBase) {
		// A failed search carries no search payload; it ends like a timeout.
		if (!eventBase.getBody().result.success) {
			onTimeOut(eventBase);
			return;
		}
		GroupSearchRes groupSearchRes = eventBase.getBody().groupSearchRes;

		List<GroupInfo> groups = Wire.get(groupSearchRes.groups, GroupSearchRes.DEFAULT_GROUPS);
		// This is null for a sort order getGroupListBy does not map.
		KvoPagedList<JDb.JGroupInfo> resultList = owner.getGroupListBy(sortBy);

		if (listener != null) {
			listener.onResult(resultList);
		}

		GroupSearchPersistTask persistTask = new GroupSearchPersistTask(this, groups, resultList);
		JDb.post(persistTask);
	}
}
