/*
 * Callback for the fragment's first top-gift request: both reply and timeout end the list's
 * refresh state, and are skipped once the list is null after onDestroy.
 */
package unnamed;

class UpcomingRequestCallback implements RequestManager.RequestCallback {

	final UpcomingGiftFragment fragment;

	UpcomingRequestCallback(UpcomingGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onRespond(Response response) {
		if(fragment.listView != null)
			fragment.listView.onRefreshComplete();
	}

	@Override
	public void onTimeOut(Response request) {
		if(fragment.listView != null)
			fragment.listView.onRefreshComplete();
	}

}
