/*
 * Pull-to-refresh handler for the application list: pulling down asks the activity to request the
 * applications again.
 */
package unnamed;

import android.widget.ListView;

import com.duowan.gaga.ui.contact.ContactApplyListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class ContactApplyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ContactApplyListActivity activity;

	public ContactApplyRefreshListener(ContactApplyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		ContactApplyListActivity.requestApplys(this.activity);
	}

	/**
	 * Pulling up is ignored, so only the pull-down gesture reloads the list.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}
}
