/*
 * Shows a toast for a save-to-local result: the failure message when the result is Failed, and the
 * success message for any other result value.
 */
package unnamed;

import com.duowan.gaga.module.http.HttpModuleData;
import com.duowan.gagax.R;

class SaveToLocalResultRunnable implements Runnable {
    final ImageBrowserResultListener listener;
    final HttpModuleData.EHttpResult result;

	SaveToLocalResultRunnable(ImageBrowserResultListener imageBrowserResultListener, HttpModuleData.EHttpResult eHttpResult) {
		this.listener = imageBrowserResultListener;
		this.result = eHttpResult;
	}

	public void run() {
		ToastUtil.showToastRes(this.result == HttpModuleData.EHttpResult.Failed ? R.string.save_to_local_failed : R.string.save_to_local_suc);
	}
}
