/*
 * Pull-to-refresh listener for the gift info screen; its pull-down and pull-up callbacks are both
 * empty, so a pull starts no request from this listener.
 */
package unnamed;

import android.widget.ListView;

import com.duowan.gaga.ui.gift.GiftInfoActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class NoOpPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public NoOpPullRefreshListener(GiftInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    final GiftInfoActivity activity;
}
