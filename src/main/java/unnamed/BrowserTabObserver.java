/*
 * Receives tab events from the tab manager and reflects them in the browser activity: the title,
 * toolbar button states, downloads, JavaScript calls and file picking. Each callback reaches the
 * activity's shared parts through its static accessors, so the title bar, toolbar, tab manager and
 * JavaScript handler are all looked up at call time.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.duowan.gaga.ui.browser.TabManager;
import com.duowan.gaga.ui.browser.WebBrowserActivity;
import com.duowan.gagax.R;

public class BrowserTabObserver implements TabManager.TabObserver {
	final WebBrowserActivity activity;

	public BrowserTabObserver(WebBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTitleChanged(String title) {
		// A blank title leaves the current title alone; a set message-title flag suppresses one
		// title update and is then cleared.
		if (StringUtils.isBlank(title) || WebBrowserActivity.isMsgTitle(activity)) {
			if (WebBrowserActivity.isMsgTitle(activity)) {
				WebBrowserActivity.setMsgTitle(activity, false);
			}
		} else {
			WebBrowserActivity.getTitleBar2(activity).setTitle(title);
		}
	}

	@Override
	public void onPageStarted(String url) {
		WebBrowserActivity.getToolbar(activity).setRefreshRunning(true);
	}

	@Override
	public void onPageFinished(String url) {
		// Back and forward buttons are refreshed only when loading finishes, from the tab
		// manager's history state.
		WebBrowserActivity.getToolbar(activity).setBackwardEnable(WebBrowserActivity.getTabManager(activity).canGoBack());
		WebBrowserActivity.getToolbar(activity).setForwardEnable(WebBrowserActivity.getTabManager(activity).canGoForward());
		WebBrowserActivity.getToolbar(activity).setRefreshRunning(false);
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		DownloadUtils.enqueueWithOptions(url, null, null, contentDisposition,
				mimetype, userAgent);
	}

	@Override
	public String onJsInvoke(String url, String method, String arg1, String arg2) {
		String result = null;
		// Calls from hosts the activity does not accept get null; the dispatcher is created on the
		// first accepted call and reused afterwards.
		if (WebBrowserActivity.isValidHost(activity, url)) {
			if (WebBrowserActivity.getJsHandler(activity) == null) {
				WebBrowserActivity.setJsHandler(activity, new JsCallDispatcher(activity));
			}
			result = WebBrowserActivity.getJsHandler(activity).callHandler(method, arg1, arg2);
		}
		return result;
	}

	@Override
	public void onOpenFileChooser(ValueCallback<Uri> result) {
		// The callback is kept on the activity, and the chooser is started with request code 1.
		WebBrowserActivity.setUploadMessage(activity, result);
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		activity.startActivityForResult(Intent.createChooser(i, activity.getString(R.string.file_chooser)), 1);
		activity.overridePendingTransition(0, 0);
	}

}
