/*
 * Switches the login form between phone-number and YY account entry on each click, using the YY
 * button's selected state as the current mode. Each switch changes the hint, the activity's
 * account type and the keyboard input type together. It then clears the name field, focuses it and
 * shows the keyboard.
 */
package unnamed;

import android.text.InputType;
import android.view.View;

import com.duowan.gaga.ui.login.UserLoginActivity;
import com.duowan.gagax.R;

import protocol.AccountType;

/**
 * 使用用户登录类型监听器(手机or游戏号)
 */
public class AccountTypeToggleListener implements View.OnClickListener {
	final UserLoginActivity activity;

	public AccountTypeToggleListener(final UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Selected means YY mode: a click from YY switches to phone with a phone keypad, and a
		// click from phone switches to YY with plain text input.
		if (UserLoginActivity.getYYLogin(activity).isSelected()) {
			UserLoginActivity.getYYLogin(activity).setSelected(false);
			UserLoginActivity.getUserNameInput(activity).setHint(R.string.login_user_name_phone_hint);
			UserLoginActivity.setAccountType(activity, AccountType.AccountType_MobilePhone);
			UserLoginActivity.getUserNameInput(activity).setInputType(InputType.TYPE_CLASS_PHONE);
		} else {
			UserLoginActivity.getYYLogin(activity).setSelected(true);
			UserLoginActivity.getUserNameInput(activity).setHint(R.string.login_user_name_yy_hint);
			UserLoginActivity.setAccountType(activity, AccountType.AccountType_YY);
			UserLoginActivity.getUserNameInput(activity).setInputType(InputType.TYPE_CLASS_TEXT);
		}
		UserLoginActivity.getUserNameInput(activity).setText("");
		UserLoginActivity.getUserNameInput(activity).requestFocus();
		KeyboardUtil.showKeyboard(activity, UserLoginActivity.getUserNameInput(activity));
	}
}
