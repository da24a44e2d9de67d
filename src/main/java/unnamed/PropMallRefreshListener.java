/*
 * Pulling the prop mall list down asks the activity to observe its props again; pulling up does
 * nothing.
 */
package unnamed;

import android.widget.ListView;

import com.duowan.gaga.ui.prop.PropMallActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PropMallRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PropMallActivity activity;

    public PropMallRefreshListener(final PropMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> view) {
        this.activity.observeProps();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> view) {
    }
}
