/*
 * Drives album uploads one path at a time. Each success appends its result string and calls
 * handleSelectedImages again with the remaining paths. A timeout or failure closes the progress
 * dialog, shows a toast and ends the chain.
 */
package unnamed;

import com.duowan.gaga.ui.setting.userinfo.UserAlbumActivity;
import com.duowan.gagax.R;

import java.util.List;

public class AlbumUploadCallback implements UserInfoUpdater.UploadListener {
    final UserAlbumActivity activity;
    final List paths;
    final List results;

    /**
     * The first list is stored as results and the second as paths.
     */
    public AlbumUploadCallback(UserAlbumActivity userAlbumActivity, List list, List list2) {
        activity = userAlbumActivity;
        results = list;
        paths = list2;
    }

    @Override
    public void onTimeOut() {
        activity.getDialogManager().dismissProgressDialog();
        ToastUtil.showToastRes(R.string.net_problem_please_retry);
    }

    @Override
    public void onSucceed(String str) {
        results.add(str);
        // subList(1, size) drops the path just handled, so [a, b, c] continues with [b, c]; paths
        // must hold at least one element, or subList throws.
        UserAlbumActivity.handleSelectedImages(activity, paths.subList(1, paths.size()), results);
    }

    @Override
    public void onFailed(String str) {
        activity.getDialogManager().dismissProgressDialog();
        ToastUtil.showToastRes(R.string.upload_failed);
    }
}
