/*
 * Callback for the load-more request started by TopicPullListener; on a response or a timeout it
 * ends the list's refresh indicator.
 */
package unnamed;

import com.duowan.gaga.ui.forum.ForumTopicActivity;

class TopicUpCallback implements RequestManager.RequestCallback {
	final TopicPullListener listener;
	
	TopicUpCallback (TopicPullListener pullListener) {
		this.listener = pullListener;
	}
	
	@Override
	public void onRespond(Response response) {
		// The list is checked for null first, so a reply that arrives while the activity has no
		// list does nothing.
		if (ForumTopicActivity.getList(listener.activity) != null)
			ForumTopicActivity.getList(listener.activity).onRefreshComplete();
	}

	@Override
	public void onTimeOut(Response response) {
		if (ForumTopicActivity.getList(listener.activity) != null)
			ForumTopicActivity.getList(listener.activity).onRefreshComplete();
	}
}
