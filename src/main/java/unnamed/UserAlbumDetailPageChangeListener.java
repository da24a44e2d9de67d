package unnamed;

import android.support.v4.view.ViewPager;

import com.duowan.gaga.ui.setting.userinfo.UserAlbumDetailActivity;

/**
 * Keeps the detail activity's gallery in step with its view pager: when a page is selected, the
 * gallery selection moves to the same index.
 */
public class UserAlbumDetailPageChangeListener implements ViewPager.OnPageChangeListener {

    final UserAlbumDetailActivity activity;

    public UserAlbumDetailPageChangeListener(UserAlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Only a different position is set, so the gallery's own selection listener doesn't push
        // the pager back; true animates the move.
        if (UserAlbumDetailActivity.getGallery(activity).getSelectedItemPosition() != i) {
            UserAlbumDetailActivity.getGallery(activity).setSelection(i, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
