/*
 * Turns toolbar back, forward and refresh clicks into the matching navigation calls on the browser
 * activity's tab manager, looked up again on each click.
 */
package unnamed;

import com.duowan.gaga.ui.browser.Toolbar;
import com.duowan.gaga.ui.browser.WebBrowserActivity;

public class ToolbarActionListener implements Toolbar.ToolbarListener {
	final WebBrowserActivity activity;

	public ToolbarActionListener(WebBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackwardClicked() {
		WebBrowserActivity.getTabManager(activity).goBack();
	}

	@Override
	public void onForwardClicked() {
		WebBrowserActivity.getTabManager(activity).goForward();
	}

	@Override
	public void onRefreshClicked() {
		WebBrowserActivity.getTabManager(activity).reload();
	}

}
