/*
 * Writes the "groups" data version, then the whole group list with saveListGroup_Full, both inside
 * the one callTransaction call made by FullListSaveTask.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

import java.util.concurrent.Callable;

class FullListSaver implements Callable<Void>
{
	final FullListSaveTask task;

	FullListSaver(FullListSaveTask task) {
		this.task = task;
	}

	@Override
	public Void call() throws Exception {
		return saveFullList();
	}

	public Void saveFullList() throws Exception {
		Ln.getLocalDb().saveDataVersion("groups", task.version);
		Ln.getLocalDb().saveListGroup_Full(task.groups);
		return null;
	}
}
