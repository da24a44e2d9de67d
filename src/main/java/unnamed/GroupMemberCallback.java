/*
 * Dismisses the progress dialog when the guild member request returns. A timeout or an
 * unsuccessful result shows a failure toast and finishes the gift user list activity. A success
 * leaves the screen open and does nothing more.
 */
package unnamed;

import com.duowan.gaga.ui.gift.GiftInfoUserListActivity;
import com.duowan.gagax.R;

public class GroupMemberCallback implements RequestManager.RequestCallback {
	public GroupMemberCallback(GiftInfoUserListActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onTimeOut(Response response) {
        activity.getDialogManager().dismissProgressDialog();
		ToastUtil.showToastRes(R.string.get_groupmember_failed);
		activity.finish();
	}

	@Override
	public void onRespond(Response response) {
		activity.getDialogManager().dismissProgressDialog();
		if (!response.getBody().groupMemberRes.result.success) {
            ToastUtil.showToastRes(R.string.get_groupmember_failed);
            activity.finish();
        }
	}
	final GiftInfoUserListActivity activity;
}
