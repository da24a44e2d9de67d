/*
 * Click handler that builds a new action dialog on each click, wired to the activity's more-action
 * listener, and shows it.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.browser.WebBrowserActivity;
import com.duowan.gaga.ui.dialog.BrowserActionDialog;

public class ActionDialogOpener implements View.OnClickListener {
	final WebBrowserActivity activity;

	public ActionDialogOpener(WebBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new BrowserActionDialog(activity, WebBrowserActivity.getMoreActionListener(activity)).show();
	}

}
