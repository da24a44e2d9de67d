/*
 * Pull-to-refresh listener for the user posts list. Pulling down reloads the posts through
 * UserPostActivity.refreshPosts, and pulling up is ignored.
 */
package unnamed;

import android.widget.ListView;

import com.duowan.gaga.ui.forum.UserPostActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class UserPostRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final UserPostActivity activity;
    public UserPostRefreshListener(UserPostActivity $this) {
        activity = $this;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        UserPostActivity.refreshPosts(activity);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
