/*
 * Ends the album grid's refresh state when the first album load answers or times out, and a
 * timeout also shows a retry toast.
 */
package unnamed;

import com.duowan.gaga.ui.setting.userinfo.UserAlbumActivity;
import com.duowan.gagax.R;

public class AlbumFirstLoadListener implements RequestManager.RequestCallback {
    final UserAlbumActivity activity;

    public AlbumFirstLoadListener(UserAlbumActivity userAlbumActivity) {
        activity = userAlbumActivity;
    }

    @Override
    public void onTimeOut(Response response) {
        ToastUtil.showToastRes(R.string.net_problem_please_retry);
        // The grid view may be null, so it is checked before the refresh is ended.
        if (UserAlbumActivity.getGridView(this.activity) != null) {
            UserAlbumActivity.getGridView(this.activity).onRefreshComplete();
        }
    }

    /**
     * The response is not read; any answer just stops the refresh indicator.
     */
    @Override
    public void onRespond(Response response) {
        if (UserAlbumActivity.getGridView(this.activity) != null) {
            UserAlbumActivity.getGridView(this.activity).onRefreshComplete();
        }
    }
}
