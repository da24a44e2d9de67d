/*
 * Saves the membership record and the increment's revision for increment types applyIncrement does
 * not handle, so the stored version still advances.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

class UnknownOpSaveTask implements Runnable
{
	final GroupListManager owner;
	final JDb.JUserData userData;
	final Long revision;

	UnknownOpSaveTask(GroupListManager owner, JDb.JUserData userData, Long revision) {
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
