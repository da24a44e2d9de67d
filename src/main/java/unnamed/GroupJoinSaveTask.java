/*
 * Stores the membership record built in applyIncrement (class 10001, xid set to the gid), then the
 * increment's revision as the "groups" data version; it is posted for create, apply-passed and
 * join increments.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

class GroupJoinSaveTask implements Runnable
{
	final GroupListManager owner;
	final JDb.JUserData userData;
	final Long revision;

	GroupJoinSaveTask(GroupListManager owner, JDb.JUserData userData, Long revision) {
		this.owner = owner;
		this.userData = userData;
		this.revision = revision;
	}

	@Override
	public void run() {
		Ln.getLocalDb().save(userData);
		Ln.getLocalDb().saveDataVersion("groups", revision);
	}
}
