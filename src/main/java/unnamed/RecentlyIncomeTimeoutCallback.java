/*
 * Callback for the recent income list's initial fetch. It ignores responses and only shows a
 * timeout toast; the list gets its data through the fragment's observer.
 */
package unnamed;

import com.duowan.gagax.R;

class RecentlyIncomeTimeoutCallback implements RequestManager.RequestCallback {
    final TodayIncomeFragment owner;

    RecentlyIncomeTimeoutCallback(TodayIncomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRespond(Response response) {
    }

    @Override
    public void onTimeOut(Response response) {
        ToastUtil.showToastRes(R.string.time_out);
    }
}
