/*
 * Selects the password icon while the watched view holds focus and clears it when focus leaves,
 * the same way InputFocusListener handles the user-name icon.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.login.UserLoginActivity;

/**
 * 密码焦点事件监听
 */
public class PasswordFocusListener2 implements View.OnFocusChangeListener {
	final UserLoginActivity activity;

	public PasswordFocusListener2(final UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		UserLoginActivity.getPwdIcon(activity).setSelected(hasFocus);
	}
}
