/*
 * Ends the list's refresh indicator whether the request answers or times out, and adds a retry
 * toast on timeout.
 */
package unnamed;

import com.duowan.gaga.ui.prop.PropMallActivity;
import com.duowan.gagax.R;

public class PropMallResponseCallback implements RequestManager.RequestCallback {
    final PropMallActivity activity;

    public PropMallResponseCallback(final PropMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeOut(final Response response) {
        ToastUtil.showToastRes(R.string.net_problem_please_retry);
        // The null check lets the callback run even when the activity holds no list view.
        if (this.activity.mListView != null) {
            this.activity.mListView.onRefreshComplete();
        }
    }

    @Override
    public void onRespond(final Response response) {
        if (this.activity.mListView != null) {
            this.activity.mListView.onRefreshComplete();
        }
    }
}
