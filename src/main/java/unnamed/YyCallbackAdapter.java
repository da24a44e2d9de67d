/*
 * Closes the progress dialog when YY login is cancelled or fails; on failure it first closes the
 * SDK login activity through UICalls. onDone is empty, so success leaves the dialog as it is.
 */
package unnamed;

import android.os.Bundle;

import com.duowan.gaga.ui.login.UserLoginActivity;
import com.yy.udbsdk.UICalls;
import com.yy.udbsdk.UIError;

/**
 * Yy登录回调简单实现
 */
public class YyCallbackAdapter implements NetRequests.YyLoginCallback {
	final UserLoginActivity activity;

	public YyCallbackAdapter(final UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDone(Bundle bundle) {
	}

	@Override
	public void onCancel() {
		activity.getDialogManager().dismissProgressDialog();
	}

	@Override
	public void onError(UIError error) {
		UICalls.doCloseLoginActivity();
		activity.getDialogManager().dismissProgressDialog();
	}
}
