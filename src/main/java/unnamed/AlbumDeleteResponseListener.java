/*
 * Handles the reply to an album delete request. Every outcome first dismisses the progress dialog.
 * A success then toggles edit mode and shows a success toast, while a failure or a timeout shows
 * an error toast.
 */
package unnamed;

import com.duowan.gaga.ui.setting.userinfo.UserAlbumActivity;
import com.duowan.gagax.R;

public class AlbumDeleteResponseListener implements RequestManager.RequestCallback {
    final UserAlbumActivity activity;

    public AlbumDeleteResponseListener(UserAlbumActivity userAlbumActivity) {
        activity = userAlbumActivity;
    }

    @Override
    public void onTimeOut(Response response) {
        activity.getDialogManager().dismissProgressDialog();
        ToastUtil.showToastRes(R.string.net_problem_please_retry);
    }

    @Override
    public void onRespond(Response response) {
        activity.getDialogManager().dismissProgressDialog();
        // The return keeps the failure toast below from also showing.
        if (response.getBody().result.success) {
            UserAlbumActivity.toggleEditModeStatic(activity);
            ToastUtil.showToastRes(R.string.delete_success);
            return;
        }
        ToastUtil.showToastRes(R.string.delete_failed);
    }
}
