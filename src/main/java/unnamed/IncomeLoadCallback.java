/*
 * Request callback given to the first gold-coin history fetch of the income fragment; a response
 * is ignored, and a timeout shows the time_out toast.
 */
package unnamed;

import com.duowan.gagax.R;

class IncomeLoadCallback implements RequestManager.RequestCallback {

    final UserFortuneIncomeFragment fragment;

    IncomeLoadCallback(UserFortuneIncomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRespond(Response response) {

    }

    @Override
    public void onTimeOut(Response response) {
        ToastUtil.showToastRes(R.string.time_out);
    }
}
