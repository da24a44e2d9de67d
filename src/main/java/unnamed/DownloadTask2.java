/*
 * Worker task that starts a download of one URL through the dispatcher, passing no title, content
 * disposition, MIME type or user agent.
 */
package unnamed;

class DownloadTask2 implements Runnable {
	final JsCallDispatcher.DownloadStarter owner;
	final String url;

	DownloadTask2(JsCallDispatcher.DownloadStarter owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void run() {
		owner.dispatcher.startDownload(url, null, null, null, null);
	}

}
