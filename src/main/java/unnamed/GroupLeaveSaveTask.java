package unnamed;

import com.duowan.gaga.module.GagaModuleHelper;
import com.duowan.gaga.module.datacenter.JDb;

class GroupLeaveSaveTask implements Runnable
{
	final GroupListManager owner;
	final JDb.JUserData userData;
	final Long revision;

	GroupLeaveSaveTask(GroupListManager owner, JDb.JUserData userData, Long revision) {
		this.owner = owner;
		this.userData = userData;
		this.revision = revision;
	}

	@Override
	public void run() {
		// Deletes the class and id record for the group, then moves the stored revision on.
		GagaModuleHelper.getLocalDb().deleteUserData(userData.clazz, userData.xid);
		GagaModuleHelper.getLocalDb().saveDataVersion("groups", revision);
	}
}
