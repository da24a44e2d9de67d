/*
 * Main-thread handling of the verify-code reply: dismiss the progress dialog, show success or
 * failure, and store the returned token.
 */
package unnamed;

import com.duowan.gaga.ui.register.RegisterActivity;
import com.duowan.gagax.R;

import protocol.UserTokenRes;

class SendMmsCodeResultRunnable implements Runnable
{
	final SendMmsCodeListener owner;

	final UserTokenRes result;

	SendMmsCodeResultRunnable(SendMmsCodeListener _owner, UserTokenRes result)
	{
		this.owner = _owner;
		this.result = result;
	}

	@Override
	public void run()
	{
		this.owner.activity.getDialogManager().dismissProgressDialog();
		ToastUtil.showToastRes(result.result.success ? R.string.register_send_mms_suc : R.string.register_send_mms_fail);
		// The token is stored even when the request failed.
		this.owner.activity.setToken(this.owner.activity, result.token);
	}

}
