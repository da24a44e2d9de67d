/*
 * Maps each button of the browser action dialog to an action on the owning browser activity, then
 * closes the dialog. The copy and open-browser buttons call the activity's current-URL helpers,
 * and the three share buttons launch an external app named by package and activity class.
 */
package unnamed;

import com.duowan.gaga.ui.browser.WebBrowserActivity;
import com.duowan.gaga.ui.dialog.BrowserActionDialog;
import com.duowan.gagax.R;

public class ActionDialogListener implements BrowserActionDialog.ActionBtnListener {
	final WebBrowserActivity activity;

	public ActionDialogListener(WebBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActionBtnClicked(BrowserActionDialog dlg, int resId) {
		// An id matching no case does nothing, but the dialog is still dismissed below.
		switch (resId) {
		case R.id.browser_action_copy_url:
			WebBrowserActivity.copyCurrentUrl(activity);
			break;
		case R.id.browser_action_open_browser:
			WebBrowserActivity.shareCurrentUrl(activity);
			break;
		case R.id.browser_action_share_qq:
			WebBrowserActivity.launchExternalAppFor(activity, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
			break;
		case R.id.browser_action_share_weibo:
			WebBrowserActivity.launchExternalAppFor(activity, "com.sina.weibo", "com.sina.weibo.EditActivity");
			break;
		case R.id.browser_action_share_wechat:
			WebBrowserActivity.launchExternalAppFor(activity, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
			break;
		}
		dlg.dismiss();
	}

}
