/*
 * Main-thread handling of a verify-code network error: dismisses the progress dialog and shows the
 * retry message.
 */
package unnamed;

import com.duowan.gagax.R;

class SendMmsNetErrorRunnable implements Runnable
{
	final SendMmsCodeListener owner;

	SendMmsNetErrorRunnable(SendMmsCodeListener _owner)
	{
		this.owner = _owner;
	}

	@Override
	public void run()
	{
		this.owner.activity.getDialogManager().dismissProgressDialog();
		ToastUtil.showToastRes(R.string.net_problem_please_retry);
	}
}
