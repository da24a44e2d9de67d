/*
 * Copies the focus of the watched view onto the user-name icon: the icon is selected while the
 * view has focus and cleared when it loses focus.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.login.UserLoginActivity;

/**
 * 用户名焦点事件监听
 */
public class InputFocusListener implements View.OnFocusChangeListener {
	final UserLoginActivity activity;

	public InputFocusListener(final UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		UserLoginActivity.getUserNameIcon(activity).setSelected(hasFocus);
	}
}
