/*
 * Receives the outcome of a package file download for a DownloadRunnable and reports it to that
 * runnable's module. A file that passes isApkValid becomes Ready; an invalid file or a failed
 * transfer becomes DownloadError.
 */
package unnamed;

import com.duowan.gaga.module.update.UpdateModule;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;

public class UpdateFileHandler extends FileAsyncHttpResponseHandler{
	final UpdateModule.DownloadRunnable owner;

	public UpdateFileHandler(UpdateModule.DownloadRunnable owner, File file) {
		super(file);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, File file) {
		if(UpdateModule.isApkValid(owner.module, file)){
			UpdateModule.setUpdateResult(owner.module, UpdateModule.UpdateResult.Ready);
		}else{
			UpdateModule.setUpdateResult(owner.module, UpdateModule.UpdateResult.DownloadError);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] header, Throwable throwable, File file) {
		// Any partial file is removed before the failure is reported.
		if(file.exists()) file.delete();
		UpdateModule.setUpdateResult(owner.module, UpdateModule.UpdateResult.DownloadError);
	}
}
