/*
 * Runnable that makes the activity load its initial URL when run.
 */
package unnamed;

import com.duowan.gaga.ui.browser.WebBrowserActivity;

public class BrowserTask implements Runnable {
	final WebBrowserActivity activity;

	public BrowserTask(WebBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadInitialUrl();
	}

}
