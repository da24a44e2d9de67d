/*
 * Redraws a DownloadDialog's progress and sets canUpdate so the next value can post again.
 */
package unnamed;

class ProgressTicker implements Runnable {

	final DownloadDialog dialog;

	ProgressTicker(DownloadDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.canUpdate.set(true);
		dialog.showProgress();
	}
}
