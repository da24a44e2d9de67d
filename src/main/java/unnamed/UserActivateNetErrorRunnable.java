/*
 * Main-thread handling of a network error during activation: the progress dialog is dismissed and
 * a retry message is shown.
 */
package unnamed;

import com.duowan.gagax.R;

class UserActivateNetErrorRunnable implements Runnable
{
	final UserActivateResultListener owner;

	UserActivateNetErrorRunnable(UserActivateResultListener _owner)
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
