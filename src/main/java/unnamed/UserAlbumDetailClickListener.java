/*
 * Click listener that passes every click to UserAlbumDetailActivity.saveCurrentImageStatic for the
 * activity it holds; the clicked view is not looked at.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.setting.userinfo.UserAlbumDetailActivity;

public class UserAlbumDetailClickListener implements View.OnClickListener {

    final UserAlbumDetailActivity activity;

    public UserAlbumDetailClickListener(UserAlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UserAlbumDetailActivity.saveCurrentImageStatic(activity);
    }
}
