/*
 * Fetches the upgrade data from the module's upgrade URL, clears and re-parses the module's update
 * info, and reports a result. A failed fetch or parse reports Error. A FORCEUPDATE type reports
 * NeedDownload or Recent according to isUpdateNeeded. Otherwise, an ignored version marked
 * PromptOnce is cleared with no result. Any other needed update goes to runInWorkingThread instead
 * of being reported here.
 */
package unnamed;

import com.duowan.gaga.module.update.UpdateModule;

public class UpdateCheckTask implements Runnable {

	UpdateModule module;
	
	@Override
	public void run() {
		final byte[] data = UpdateModule.fetchUrlBytes(UpdateModule.getUpgradeUrl(module));
		if (data == null) {
			UpdateModule.setUpdateResult(module, UpdateModule.UpdateResult.Error);
		} else {
			// The old info is reset before parsing, so the branches below read only values from
			// this fetch.
			UpdateModule.getUpdateInfo(module).reset();
			if(UpdateModule.parseUpdateInfo(module, data)) {
				if (StringUtils.equalsNullSafe("FORCEUPDATE", UpdateModule.getUpdateInfo(module).updateType)) {
					if(UpdateModule.isUpdateNeeded(module)) {
						UpdateModule.setUpdateResult(module, UpdateModule.UpdateResult.NeedDownload);
					} else {
						UpdateModule.setUpdateResult(module, UpdateModule.UpdateResult.Recent);
					}
				} else {
					if (UpdateModule.getIgnoredVersion(module).equals(UpdateModule.getUpdateInfo(module).recentVersion)) {
						if (StringUtils.equalsNullSafe("PromptOnce", UpdateModule.getUpdateInfo(module).promptTime)) {
							// No result is set on this path, so listeners hear nothing for a
							// version the user chose to skip.
							UpdateModule.getUpdateInfo(module).reset();//User has ignored this version
						} else {
							if(UpdateModule.isUpdateNeeded(module)) {
								UpdateModule.runInWorkingThread(module);
							} else {
								UpdateModule.setUpdateResult(module, UpdateModule.UpdateResult.Recent);
							}
						}
					} else if(UpdateModule.isUpdateNeeded(module)){
						UpdateModule.runInWorkingThread(module);
					} else {
						UpdateModule.setUpdateResult(module, UpdateModule.UpdateResult.Recent);
					}
				}
			} else {
				UpdateModule.setUpdateResult(module, UpdateModule.UpdateResult.Error);
			}
		}
	}

}
