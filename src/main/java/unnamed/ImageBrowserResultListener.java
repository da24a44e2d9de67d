/*
 * Takes an HTTP result for the image browser and posts a SaveToLocalResultRunnable carrying that
 * result to the main thread, where the toast is shown; the string argument is ignored.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.http.HttpModuleData;
import com.duowan.gaga.ui.dialog.ImageBrowserBottomDialog;

public class ImageBrowserResultListener implements HttpModuleData.HttpResultCallback {
    final ImageBrowserBottomDialog dialog;

	public ImageBrowserResultListener(ImageBrowserBottomDialog imageBrowserBottomDialog) {
		this.dialog = imageBrowserBottomDialog;
	}

	public void onResult(HttpModuleData.EHttpResult eHttpResult, String str) {
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new SaveToLocalResultRunnable(this, eHttpResult));
	}
}
