/*
 * Stores a full group list and its version by running FullListSaver through callTransaction;
 * setFullList posts it unless opts bit 1 is set.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

import java.util.List;

class FullListSaveTask implements Runnable
{
	final GroupListManager owner;
	final long version;
	final List groups;

	FullListSaveTask(GroupListManager owner, long version, List groups) {
		this.owner = owner;
		this.version = version;
		this.groups = groups;
	}

	@Override
	public void run() {
		Ln.getLocalDb().callTransaction(new FullListSaver(this));
	}
}
