/*
 * Toggles the album screen's edit mode on click by calling UserAlbumActivity.toggleEditModeStatic
 * on the activity given at construction.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.setting.userinfo.UserAlbumActivity;

public class AlbumDeleteButtonClickListener implements View.OnClickListener {
    final UserAlbumActivity activity;

    public AlbumDeleteButtonClickListener(UserAlbumActivity userAlbumActivity) {
        activity = userAlbumActivity;
    }

    @Override
    public void onClick(View view) {
        UserAlbumActivity.toggleEditModeStatic(activity);
    }
}
