/*
 * Click listener that closes the UserAlbumActivity it holds by calling finish, for any click and
 * whichever view was pressed.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.setting.userinfo.UserAlbumActivity;

public class UserAlbumFinishClickListener implements View.OnClickListener {

    final UserAlbumActivity activity;

    public UserAlbumFinishClickListener(UserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
