/*
 * Fills the login form from a saved history entry, or shows an account-timeout toast when the
 * entry has no cookie. The password field gets an encoded value built from the entry's list
 * position, its nick and a fresh millisecond tick, not a stored password. The popup is then closed
 * if it is open.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.login.UserLoginActivity;
import com.duowan.gagax.R;

/**
 * 历史登陆账号点击
 */
public class LoginHistorySelectListener implements View.OnClickListener {

	final JDb.JLoginHistroyItem item;
	final UserLoginActivity.LoginHistroyAdapater parent;
	final int position;

	public LoginHistorySelectListener(final UserLoginActivity.LoginHistroyAdapater parent, final JDb.JLoginHistroyItem item, final int position) {
		this.parent = parent;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (item.cookie == null) {
			ToastUtil.showToastRes(R.string.account_timeout);
		} else {
			UserLoginActivity.getUserNameInput(parent.activity).setText(item.nick);

			// Set first because the encode call on the next statement reads the tick back through
			// getRandLoginTick().
			UserLoginActivity.setRandLoginTick(String.valueOf(System.currentTimeMillis()));

			String encodedPwd = MessageBody
				.encode("mime", "pwd", String.valueOf(position),
					item.nick + UserLoginActivity.getRandLoginTick());
			UserLoginActivity.getPwdInput(parent.activity).setText(encodedPwd);

			if (parent.activity.mLoginHistroyWindow.isShowing()) {
				parent.activity.mLoginHistroyWindow.dismiss();
			}
		}
	}
}
