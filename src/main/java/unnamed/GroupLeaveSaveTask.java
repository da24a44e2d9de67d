/*
 * Deletes the membership record named by userData's clazz and xid, then stores the increment's
 * revision as the "groups" data version; applyIncrement posts it for kick, quit and destroy.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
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
		Ln.getLocalDb().deleteUserData(userData.clazz, userData.xid);
		Ln.getLocalDb().saveDataVersion("groups", revision);
	}
}
