/*
 * Handles the server reply to a join-approval change. On timeout or response it clears the
 * activity's setting mark. On success it stores the new policy and updates the shown label; on
 * failure it toasts the result code.
 */
package unnamed;

import com.duowan.gaga.ui.guild.GuildSettingActivity;

import protocol.GroupApprove;
import protocol.Result;

class GuildApproveSetCallback implements RequestManager.RequestCallback {

	final GuildApproveDismissListener parent;
	final GroupApprove approve;
	final int position;

	GuildApproveSetCallback(GuildApproveDismissListener parent, GroupApprove approve, int position) {
		this.parent = parent;
		this.approve = approve;
		this.position = position;
	}

	@Override
	public void onTimeOut(Response response) {
		ToastUtil.showToast("设置超时");
		GuildSettingActivity.setSetting(parent.activity, false);
	}

	@Override
	public void onRespond(Response response) {
		// Cleared before the result is read, so the mark is reset on failure as well as on
		// success.
		GuildSettingActivity.setSetting(parent.activity, false);
		Result r = response.getBody().result;
		if (r.success) {
			ToastUtil.showToast("设置成功");
			GuildSettingActivity.setApprove(parent.activity, approve);
			// position holds the clicked button's view id, which the dialog maps back to that
			// button's label text.
			GuildSettingActivity.getIdentityTextView(parent.activity).setText(GuildSettingActivity.getIdentifyDialog(parent.activity).getTextById(position));
		} else {
			ToastUtil.showToast("设置失败: " + r.code);
		}
	}
}
