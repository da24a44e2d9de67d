/*
 * Request callback for a user's posts page that ends the list's refresh state on both a reply and
 * a timeout, with a retry toast on timeout. The list view may be null, so each path checks it
 * first.
 */
package unnamed;

import com.duowan.gaga.ui.forum.UserPostActivity;
import com.duowan.gagax.R;

public class UserPostNetCallback implements RequestManager.RequestCallback {
    final UserPostActivity activity;
    public UserPostNetCallback(UserPostActivity $this) {
        activity = $this;
    }

    @Override
    public void onTimeOut(Response response) {
        ToastUtil.showToastRes(R.string.net_problem_please_retry);
        if (UserPostActivity.getListView(activity) != null) {
            UserPostActivity.getListView(activity).onRefreshComplete();
        }
    }

    @Override
    public void onRespond(Response response) {
        if (UserPostActivity.getListView(activity) != null) {
            UserPostActivity.getListView(activity).onRefreshComplete();
        }
    }
}
