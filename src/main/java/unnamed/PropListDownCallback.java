/*
 * Callback for the pull-down refresh of donate records on ForumPropListActivity; on a response or
 * a timeout it ends the list's refresh indicator.
 */
package unnamed;

import com.duowan.gaga.ui.forum.ForumPropListActivity;

class PropListDownCallback implements RequestManager.RequestCallback {
	final PropListPullListener listener;
	
	PropListDownCallback (PropListPullListener pullListener) {
		this.listener = pullListener;
	}
	
	@Override
	public void onRespond(Response response) {
		listener.activity.mList.onRefreshComplete();
	}

	@Override
	public void onTimeOut(Response response) {
		listener.activity.mList.onRefreshComplete();
	}
}
