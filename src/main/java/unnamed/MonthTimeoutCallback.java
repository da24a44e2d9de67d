/*
 * Callback for the month list's initial fetch. It ignores responses and only shows a timeout
 * toast; the list gets its data through the fragment's observer.
 */
package unnamed;

import com.duowan.gagax.R;

class MonthTimeoutCallback implements RequestManager.RequestCallback {
    final MonthContributionFragment owner;

    MonthTimeoutCallback(MonthContributionFragment owner) {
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
