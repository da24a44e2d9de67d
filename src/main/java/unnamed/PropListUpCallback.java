/*
 * Callback for the load-more request of donate records; on a response or a timeout it ends the
 * list's refresh indicator, as the pull-down callback does.
 */
package unnamed;

import com.duowan.gaga.ui.forum.ForumPropListActivity;

class PropListUpCallback implements RequestManager.RequestCallback {
	final PropListPullListener listener;
	
	PropListUpCallback (PropListPullListener pullListener) {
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
