/*
 * Starts an album image upload on click by calling UserAlbumActivity.uploadImageStatic on the
 * activity it was built with.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.setting.userinfo.UserAlbumActivity;

public class AlbumUploadButtonClickListener implements View.OnClickListener {
    final UserAlbumActivity activity;

    public AlbumUploadButtonClickListener(UserAlbumActivity userAlbumActivity) {
        activity = userAlbumActivity;
    }

    @Override
    public void onClick(View view) {
        UserAlbumActivity.uploadImageStatic(activity);
    }
}
