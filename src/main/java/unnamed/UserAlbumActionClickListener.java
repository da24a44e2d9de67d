/*
 * Click listener that forwards any click to UserAlbumActivity.uploadImageStatic for the activity
 * it was built with, whichever view was pressed.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.setting.userinfo.UserAlbumActivity;

public class UserAlbumActionClickListener implements View.OnClickListener {

    final UserAlbumActivity activity;

    public UserAlbumActionClickListener(UserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UserAlbumActivity.uploadImageStatic(activity);
    }
}
