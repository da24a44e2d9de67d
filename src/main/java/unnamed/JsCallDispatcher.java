/*
 * Routes JavaScript bridge calls by method name to handler objects and returns their string
 * results. The handler map is built on the first call and covers download state and progress,
 * starting downloads and installs, checking and launching installed packages, and clipboard copy
 * and read. Download, install and clipboard-write handlers post work to a worker task and return
 * null at once; the others answer synchronously, mostly as "true" or "false". release clears the
 * map and context, and a later call rebuilds the map.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.duowan.gaga.module.Ln;

import java.io.File;
import java.util.HashMap;

public final class JsCallDispatcher {
	Context context;
	/**
	 * Null until the first callHandler and again after release.
	 */
	private HashMap<String, JsBridge.JsAction> handlers;

	public JsCallDispatcher(Context context) {
		this.context = context;
	}

	public void release() {
		context = null;
		if (handlers != null) {
			handlers.clear();
			handlers = null;
		}
	}

	public String callHandler(String method, String arg1, String arg2) {
		if (handlers == null) {
			registerHandlers();
		}
		// An unknown method name yields null, the same as an action with no result.
		JsBridge.JsAction action = handlers.get(method);
		if (action != null) {
			return action.handle(arg1, arg2);
		}
		return null;
	}

	private void registerHandlers() {
		handlers = new HashMap<String, JsBridge.JsAction>();
		handlers.put("haveDownloaded", new DownloadedChecker());
		handlers.put("haveInstalled", new InstalledChecker());
		handlers.put("download", new DownloadStarter());
		handlers.put("install", new InstallStarter());
		handlers.put("getDownloadProgress", new DownloadProgressQuery());
		handlers.put("jump", new JumpStarter());
		handlers.put("copyToClipboard", new ClipboardWriter());
		handlers.put("copyFromClipboard", new ClipboardReader());
	}

	class DownloadedChecker implements JsBridge.JsAction {

		@Override
		public String handle(String arg1, String arg2) {
			// Prefers the path of an existing download task, else the path a download of this URL
			// would be saved to, then reports whether that file exists.
			String filePath = DownloadUtils.getTaskPathByUrl(arg1);
			if (StringUtils.isBlank(filePath)) {
				filePath = DownloadUtils.getTargetFilePath(arg1, null, null);
			}
			boolean isDownloaded = filePath != null
					&& new File(filePath).exists();
			return String.valueOf(isDownloaded);
		}

	}

	class InstalledChecker implements JsBridge.JsAction {

		@Override
		public String handle(String arg1, String arg2) {
			PackageManager pm = context.getPackageManager();
			String retVal;
			try {
				// A missing package throws NameNotFoundException, which maps to "false".
				ApplicationInfo info = pm.getApplicationInfo(
						arg1, PackageManager.GET_META_DATA);
				retVal = String.valueOf(info != null);
			} catch (PackageManager.NameNotFoundException e) {
				retVal = String.valueOf(false);
			}
			return retVal;
		}

	}

	class DownloadStarter implements JsBridge.JsAction {
		// outer instance, read by DownloadTask2
		final JsCallDispatcher dispatcher = JsCallDispatcher.this;

		@Override
		public String handle(final String arg1, String arg2) {
			// The download runs on a worker task, so the caller gets null right away, not the
			// outcome.
			Ln.postWorkTask(new DownloadTask2(this, arg1));
			return null;
		}

	}

	class InstallStarter implements JsBridge.JsAction {
		// outer instance, read by InstallTask
		final JsCallDispatcher dispatcher = JsCallDispatcher.this;

		@Override
		public String handle(final String arg1, String arg2) {
			Ln.postWorkTask(new InstallTask(this, arg1));
			return null;
		}

	}

	class DownloadProgressQuery implements JsBridge.JsAction {

		@Override
		public String handle(String arg1, String arg2) {
			return String.valueOf(getDownloadProgress(arg1));
		}

	}

	class JumpStarter implements JsBridge.JsAction {

		@Override
		public String handle(String arg1, String arg2) {
			// Answers "true" or "false" by whether launching the package succeeded.
			return Preconditions.launchPackage(context, arg1) ? String.valueOf(true)
					: String.valueOf(false);
		}

	}

	class ClipboardWriter implements JsBridge.JsAction {

		@Override
		public String handle(String arg1, String arg2) {
			Ln.copyToClipboard(arg1, context);
			// The confirmation toast is posted as a separate task after the copy call returns.
			Ln.postWorkTask(new CopySuccessNotifier(this));
			return null;
		}

	}

	class ClipboardReader implements JsBridge.JsAction {

		@Override
		public String handle(String arg1, String arg2) {
			return readClipboard();
		}

	}

	private String readClipboard() {
		String ret = null;
		// Below Honeycomb only the older text clipboard exists; newer releases read the first item
		// of the primary clip as text, and an empty clipboard gives null.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			android.text.ClipboardManager cm = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			ret = cm.getText() != null ? cm.getText().toString() : null;
		} else {
			android.content.ClipboardManager cm = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = cm.getPrimaryClip();
			if (clip != null && clip.getItemCount() > 0) {
				ret = clip.getItemAt(0).coerceToText(context).toString();
			}
		}
		return ret;
	}

	final void startDownload(final String url, String title, String contentDisposition, String mimeType, String userAgent) {
		DownloadUtils.enqueueWithOptions(url, title, null, contentDisposition, mimeType, userAgent);
	}

	private int getDownloadProgress(String url) {
		int pg = 0;
		// A task id of 0 or less means no task and gives progress 0; otherwise the task status
		// value is returned as the progress.
		long taskId = DownloadUtils.findTaskIdByUrl(url);
		if (taskId > 0) {
			pg = DownloadUtils.getTaskStatus(taskId);
		}
		return pg;
	}
}
