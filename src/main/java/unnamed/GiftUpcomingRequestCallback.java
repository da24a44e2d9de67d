/*
 * Callback for refresh and load-more requests on the upcoming-gift list. A reply ends the list's
 * refresh state; a timeout also shows a time-out toast. The response content is not read here.
 */
package unnamed;

import com.duowan.gagax.R;

class GiftUpcomingRequestCallback implements RequestManager.RequestCallback {

	final UpcomingGiftFragment fragment;

	GiftUpcomingRequestCallback(UpcomingGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onRespond(Response response) {
		fragment.listView.onRefreshComplete();
	}

	@Override
	public void onTimeOut(Response request) {
		ToastUtil.showToastRes(R.string.request_time_out);
		fragment.listView.onRefreshComplete();
	}
}
