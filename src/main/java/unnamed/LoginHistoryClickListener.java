/*
 * Toggles the login-history popup under the input layout. Each click first asks the activity to
 * prepare the history, then dismisses the window if it is showing, or drops it down at offset 0,0
 * if it is not.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.login.UserLoginActivity;

/**
 * 点击显示历史登陆账号
 */
public class LoginHistoryClickListener implements View.OnClickListener {
	final UserLoginActivity activity;

	public LoginHistoryClickListener(final UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserLoginActivity.showLoginHistroy(activity);

		if (activity.mLoginHistroyWindow.isShowing()) {
			activity.mLoginHistroyWindow.dismiss();
		} else {
			activity.mLoginHistroyWindow.showAsDropDown(UserLoginActivity.getInputLayout(activity), 0, 0);
		}
	}

}
