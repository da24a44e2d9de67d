/*
 * Closes the activity's progress dialog when QQ login fails or is cancelled. onComplete is empty,
 * so a successful login does not touch the dialog here.
 */
package unnamed;

import com.duowan.gaga.ui.login.UserLoginActivity;
import com.tencent.tauth.UiError;

/**
 * QQ登陆回调
 */
public class QqLoginCallbackAdapter implements NetRequests.LoginCallback2 {
	final UserLoginActivity activity;

	public QqLoginCallbackAdapter(final UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object obj) {

	}

	@Override
	public void onError(UiError e) {
		activity.getDialogManager().dismissProgressDialog();
	}

	@Override
	public void onCancel() {
		activity.getDialogManager().dismissProgressDialog();
	}
}
