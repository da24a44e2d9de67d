/*
 * Click listener that calls finish on the UserAlbumDetailActivity it was built with, for any click
 * and whichever view was pressed.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.setting.userinfo.UserAlbumDetailActivity;

public class UserAlbumDetailFinishClickListener implements View.OnClickListener {

    final UserAlbumDetailActivity activity;

    public UserAlbumDetailFinishClickListener(UserAlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
