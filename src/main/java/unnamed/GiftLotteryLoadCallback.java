/*
 * Shared reply handler for the lottery ranking and banner requests. Both a response and a timeout
 * end the list's refresh indicator, and a timeout also shows a retry toast. A null listView, left
 * after onDestroy, is skipped.
 */
package unnamed;

import com.duowan.gagax.R;

class GiftLotteryLoadCallback  implements RequestManager.RequestCallback {

    final GiftLotteryFragment fragment;

    GiftLotteryLoadCallback(GiftLotteryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRespond(Response response) {
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }
    }

    @Override
    public void onTimeOut(Response response) {
        ToastUtil.showToastRes(R.string.net_problem_please_retry);
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }
    }

}
