/*
 * Runnable that dismisses the progress dialog of the owner's activity and shows the net-problem
 * retry message.
 */
package unnamed;

import com.duowan.gagax.R;

class NetProblemDismissRunnable implements Runnable
{
	final TokenCallback owner;

	NetProblemDismissRunnable(TokenCallback _owner)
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
