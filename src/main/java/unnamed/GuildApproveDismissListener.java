/*
 * Maps the button chosen in the join-approval dialog to a GroupApprove policy, sends it to the
 * server when it differs from the current one, and then closes the dialog. While the request runs,
 * the activity is marked as setting. GuildApproveSetCallback clears that mark and applies the
 * result.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.dialog.GDialog;
import com.duowan.gaga.ui.guild.GuildSettingActivity;
import com.duowan.gagax.R;

import protocol.GroupApprove;

public class GuildApproveDismissListener implements GDialog.OnButtonClickListener {

	final GuildSettingActivity activity;

	public GuildApproveDismissListener(GuildSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(int id) {
		GroupApprove approve = null;
		// Any other button id leaves approve null, so no request is sent.
		switch (id) {
		case R.id.allow_all_btn:
			approve = GroupApprove.ApproveNeedless;
			break;
		case R.id.allow_verify_btn:
			approve = GroupApprove.Approve;
			break;
		case R.id.allow_none_btn:
			approve = GroupApprove.RefuseAnybody;
			break;
		}

		// Choosing the policy already in effect sends nothing.
		if (approve != GuildSettingActivity.getApprove(activity) && approve != null) {
			GuildSettingActivity.setSetting(activity, true);
			// The button id is passed on so the callback can look up that button's label.
			Ln.sendGroupApprove(
					GuildSettingActivity.getGid(activity), approve,
					new GuildApproveSetCallback(this, approve, id));
		}

		// The dialog is closed whether or not a request was sent.
		if (GuildSettingActivity.getIdentifyDialog(activity) != null
				&& GuildSettingActivity.getIdentifyDialog(activity).isShowing()) {
			GuildSettingActivity.getIdentifyDialog(activity).dismiss();
		}
	}
}
