/*
 * Ends the pull-to-refresh state of the activity's list after a refresh request, whether it
 * answered or timed out. The timeout path also shows a toast and checks the list for null first.
 */
package unnamed;

import com.duowan.gaga.ui.gift.GiftScratchActivity;
import com.duowan.gagax.R;

public class RefreshCallback implements RequestManager.RequestCallback {
    final GiftScratchActivity activity;

    public RefreshCallback(GiftScratchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespond(Response response) {
        this.activity.mListView.onRefreshComplete();
    }

    @Override
    public void onTimeOut(Response response) {
        ToastUtil.showToastRes(R.string.request_time_out);
        if (this.activity.mListView != null) {
            this.activity.mListView.onRefreshComplete();
        }
    }
}
