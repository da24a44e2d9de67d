/*
 * Handles the activation reply on the main thread. After dismissing the dialog, success returns
 * the account and password to the calling activity and closes the screen, while failure goes to
 * Ln.handleErrorCode.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.register.RegisterActivity;
import com.duowan.gagax.R;

import protocol.UserActivateRes;

class UserActivateResultRunnable implements Runnable
{
	final UserActivateResultListener owner;

	final UserActivateRes result;

	UserActivateResultRunnable(UserActivateResultListener _owner, UserActivateRes result)
	{
		this.owner = _owner;
		this.result = result;
	}

	@Override
	public void run()
	{
		owner.activity.getDialogManager().dismissProgressDialog();
		if (result.result.success)
		{
			// Verify type 0 picks the register message and any other value the reset-password
			// message. The same test decides below whether the account joins sRegisterSucUsers.
			ToastUtil.showToastRes(RegisterActivity.getVeryfyMobileType(this.owner.activity) == 0 ? R.string.register_suc : R.string.reset_pwd_suc);

			Intent i = new Intent();
			i.putExtra("result_data_name", owner.account);
			i.putExtra("result_data_pwd", RegisterActivity.getPwd(owner.activity));

			this.owner.activity.setResult(Activity.RESULT_OK, i);

			// 注册成功，写入用户列表
			if (RegisterActivity.getVeryfyMobileType(this.owner.activity) == 0) {
				RegisterActivity.sRegisterSucUsers.add(owner.account);
			}

			owner.activity.finish();
		}
		else
		{
			Ln.handleErrorCode(owner.activity, result.result.code);
		}
	}

}
