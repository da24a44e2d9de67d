/*
 * Ends the gift list's pull-to-refresh indicator when a refresh request gets a response or times
 * out, and shows a retry toast on timeout. listView is checked for null because onDestroy may
 * already have cleared it.
 */
package unnamed;

import com.duowan.gagax.R;

class GiftGuildLoadCallback implements RequestManager.RequestCallback {

    final GiftGuildFragment fragment;

    GiftGuildLoadCallback(GiftGuildFragment fragment) {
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
