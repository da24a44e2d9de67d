/*
 * Replaces the owner's ADList with the stored ad groups and fires the "ADList" event; clearing
 * first means an empty result empties the list.
 */
package unnamed;

import java.util.ArrayList;

class AdListUpdater implements Runnable
{
	final AdListSaveTask saveTask;
	final ArrayList adGroups;

	AdListUpdater(AdListSaveTask saveTask, ArrayList adGroups) {
		this.saveTask = saveTask;
		this.adGroups = adGroups;
	}

	@Override
	public void run() {
		saveTask.responseHandler.owner.groupData.ADList.clear();
		saveTask.responseHandler.owner.groupData.ADList.addAll(adGroups);
		saveTask.responseHandler.owner.groupData.notifyKvoEvent("ADList");
	}
}
