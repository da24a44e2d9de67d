/*
 * Downloads the patch notes named in the module's update info and stores them as the update note.
 * It then reports a new-version result whose level follows the info's strength field. A failed
 * fetch reports Error.
 */
package unnamed;

import com.duowan.gaga.module.update.UpdateModule;

public class UpdateInfoTask implements Runnable {

	final UpdateModule module;
	
	public UpdateInfoTask(UpdateModule module){
		this.module = module;
	}
	
	@Override
	public void run() {
		final byte[] data = UpdateModule.fetchUrlBytes(UpdateModule.getUpdateInfo(module).patchNoteUrl);
		if (data == null) {
			UpdateModule.setUpdateResult(module, UpdateModule.UpdateResult.Error);
		} else {
			// The bytes are decoded with the platform default charset.
			UpdateModule.getUpdateInfo(module).updateNote = new String(data);
			if (StringUtils.equalsNullSafe("Urgent", UpdateModule.getUpdateInfo(module).strength)) {
				UpdateModule.setUpdateResult(module, UpdateModule.UpdateResult.GotNewVersionUrgent);
			} else if (StringUtils.equalsNullSafe("Normal", UpdateModule.getUpdateInfo(module).strength)) {
				UpdateModule.setUpdateResult(module, UpdateModule.UpdateResult.GotNewVersionNormal);
			} else {
				UpdateModule.setUpdateResult(module, UpdateModule.UpdateResult.GotNewVersionWeak);
			}
		}
	}
}
