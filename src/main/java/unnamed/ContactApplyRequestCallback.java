/*
 * Ends a refresh of the application list once its request finishes. Both a timeout and a response
 * stop the pull-to-refresh indicator, then show a toast saying the request timed out or the
 * refresh succeeded.
 */
package unnamed;

import com.duowan.gaga.ui.contact.ContactApplyListActivity;
import com.duowan.gagax.R;

public class ContactApplyRequestCallback implements RequestManager.RequestCallback {
	final ContactApplyListActivity activity;

	public ContactApplyRequestCallback(ContactApplyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeOut(Response response) {
		// The list view lookup can return null, so it is checked before ending the refresh; the
		// toast still shows either way.
		if (ContactApplyListActivity.getListView(this.activity) != null) {
			ContactApplyListActivity.getListView(this.activity).onRefreshComplete();
		}
		ToastUtil.showToastRes(R.string.request_time_out);
	}

	@Override
	public void onRespond(Response response) {
		if (ContactApplyListActivity.getListView(this.activity) != null) {
			ContactApplyListActivity.getListView(this.activity).onRefreshComplete();
		}
		// Any response counts as success here; its body is not inspected.
		ToastUtil.showToastRes(R.string.refresh_suc);
	}
}
