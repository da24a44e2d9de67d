/*
 * Starts an album upload from a picture selection: it shows a cancelable uploading dialog, then
 * hands the chosen paths to UserAlbumActivity.handleSelectedImages along with an empty result
 * list.
 */
package unnamed;

import com.duowan.gaga.ui.setting.userinfo.UserAlbumActivity;
import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumSelectedUploadListener implements PictureSelectorDialogFragment.PictureSelectedListener {
    final UserAlbumActivity activity;

    public AlbumSelectedUploadListener(UserAlbumActivity userAlbumActivity) {
        activity = userAlbumActivity;
    }

    @Override
    public void onSelected(List<String> list) {
        this.activity.getDialogManager().showCancelableProgressDialog(R.string.uploading, null, false);
        // The result list is presized to the number of selected paths, so 4 paths give a capacity
        // of 4.
        UserAlbumActivity.handleSelectedImages(this.activity, list, new ArrayList(list.size()));
    }
}
