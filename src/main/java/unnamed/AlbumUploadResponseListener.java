/*
 * Handles the server reply after album images are uploaded. The progress dialog is dismissed in
 * every case. A toast then reports success or failure from the body's result flag, or asks for a
 * retry on timeout.
 */
package unnamed;

import com.duowan.gaga.ui.setting.userinfo.UserAlbumActivity;
import com.duowan.gagax.R;

public class AlbumUploadResponseListener implements RequestManager.RequestCallback {
    final UserAlbumActivity activity;

    public AlbumUploadResponseListener(UserAlbumActivity userAlbumActivity) {
        activity = userAlbumActivity;
    }

    @Override
    public void onTimeOut(Response response) {
        this.activity.getDialogManager().dismissProgressDialog();
        ToastUtil.showToastRes(R.string.net_problem_please_retry);
    }

    @Override
    public void onRespond(Response response) {
        this.activity.getDialogManager().dismissProgressDialog();
        if (response.getBody().result.success) {
            ToastUtil.showToastRes(R.string.upload_suc);
        } else {
            ToastUtil.showToastRes(R.string.upload_failed);
        }
    }
}
