/*
 * Pull-to-refresh listener for the album grid: pulling down calls
 * UserAlbumActivity.loadImagesStatic and pulling up calls loadMoreImagesStatic. Which pulls are
 * offered at all is set by UserAlbumGridAdapter.notifyDataSetChanged.
 */
package unnamed;

import android.widget.GridView;

import com.duowan.gaga.ui.setting.userinfo.UserAlbumActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class UserAlbumPullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

    final UserAlbumActivity activity;

    public UserAlbumPullToRefreshListener(UserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        UserAlbumActivity.loadImagesStatic(activity);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        UserAlbumActivity.loadMoreImagesStatic(activity);
    }
}
