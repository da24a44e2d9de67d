/*
 * Worker task that installs the APK for a URL, taking the existing download task's path if there
 * is one, else the path a download of that URL would be saved to.
 */
package unnamed;

class InstallTask implements Runnable {
	final JsCallDispatcher.InstallStarter owner;
	final String url;

	InstallTask(JsCallDispatcher.InstallStarter owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void run() {
		String filePath = DownloadUtils.getTaskPathByUrl(url);
		if (StringUtils.isBlank(filePath)) {
			filePath = DownloadUtils.getTargetFilePath(url, null, null);
		}
		DownloadUtils.installApkByPath(owner.dispatcher.context, filePath);
	}

}
