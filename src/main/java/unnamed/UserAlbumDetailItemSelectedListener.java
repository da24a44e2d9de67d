package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.duowan.gaga.ui.setting.userinfo.UserAlbumDetailActivity;

/**
 * Keeps the detail activity's view pager on the same image as the gallery: selecting a gallery
 * item jumps the pager to that position.
 */
public class UserAlbumDetailItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final UserAlbumDetailActivity activity;

    public UserAlbumDetailItemSelectedListener(UserAlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The pager and the gallery each move the other; this check stops the pager being set to
        // the page it already shows. false jumps without a smooth scroll.
        if (UserAlbumDetailActivity.getViewPager(activity).getCurrentItem() != position) {
            UserAlbumDetailActivity.getViewPager(activity).setCurrentItem(position, false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
