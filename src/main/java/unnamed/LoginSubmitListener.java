/*
 * Passes each click to UserLoginActivity.performLogin for the given activity; the clicked view is
 * not used.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.login.UserLoginActivity;

/**
 * 提交登录信息
 */
public class LoginSubmitListener implements View.OnClickListener {
	final UserLoginActivity activity;

	public LoginSubmitListener(final UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserLoginActivity.performLogin(activity);
	}
}
