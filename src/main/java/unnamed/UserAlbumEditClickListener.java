/*
 * Click listener that sends any click to UserAlbumActivity.deleteSelectedImagesStatic for the
 * activity it was built with, ignoring the view.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.setting.userinfo.UserAlbumActivity;

public class UserAlbumEditClickListener implements View.OnClickListener {

    final UserAlbumActivity activity;

    public UserAlbumEditClickListener(UserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UserAlbumActivity.deleteSelectedImagesStatic(activity);
    }
}
