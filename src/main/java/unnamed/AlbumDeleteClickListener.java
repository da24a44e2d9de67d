/*
 * Toggles the album screen's edit mode on click, calling UserAlbumActivity.toggleEditModeStatic on
 * the activity it was built with, the same way AlbumDeleteButtonClickListener does.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.setting.userinfo.UserAlbumActivity;

public class AlbumDeleteClickListener implements View.OnClickListener {
    final UserAlbumActivity activity;

    public AlbumDeleteClickListener(UserAlbumActivity userAlbumActivity) {
        activity = userAlbumActivity;
    }

    @Override
    public void onClick(View view) {
        UserAlbumActivity.toggleEditModeStatic(activity);
    }
}
