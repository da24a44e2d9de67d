/*
 * Starts the Tencent login flow on the given login activity when clicked, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.login.UserLoginActivity;

public class DropdownClickListener implements View.OnClickListener {
	final UserLoginActivity activity;

	public DropdownClickListener(final UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserLoginActivity.performTencentLogin(activity);
	}
}
