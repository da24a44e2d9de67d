/*
 * Stores the given revision as the "groups" data version; applyIncrement posts it for role
 * updates, which change no stored membership.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

class DataVersionSaveTask implements Runnable
{
	final GroupListManager owner;
	final Long revision;

	DataVersionSaveTask(GroupListManager owner, Long revision) {
		this.owner = owner;
		this.revision = revision;
	}

	@Override
	public void run() {
		Ln.getLocalDb().saveDataVersion("groups", revision);
	}
}
