package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.ArrayList;
import java.util.List;

class GroupSearchPersistTask implements Runnable
{
	final GroupSearchHandler handler;
	final List groups;
	final KvoPagedList resultList;

	GroupSearchPersistTask(GroupSearchHandler handler, List groups, KvoPagedList resultList) {
		this.handler = handler;
		this.groups = groups;
		this.resultList = resultList;
	}

	@Override
	public void run() {
		// The build and store run inside callTransaction before any model change.
		ArrayList<JDb.JGroupInfo> groupList = Ln.getLocalDb().callTransaction(new GroupInfoBuilder(this));

		// The converted page is applied to the paged list only in GroupSearchResultUpdater, passed
		// via Ln.runOnMainThread.
		Ln.runOnMainThread(new GroupSearchResultUpdater(this, groupList));
	}
}
