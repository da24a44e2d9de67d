/*
 * Callback for the pull-down refresh started by TopicPullListener; on a response or a timeout it
 * ends the refresh indicator of the topic activity's list.
 */
package unnamed;

import com.duowan.gaga.ui.forum.ForumTopicActivity;

class TopicDownCallback implements RequestManager.RequestCallback {
	final TopicPullListener listener;
	
	TopicDownCallback (TopicPullListener pullListener) {
		this.listener = pullListener;
	}
	
	@Override
	public void onRespond(Response response) {
		ForumTopicActivity.getList(listener.activity).onRefreshComplete();
	}

	@Override
	public void onTimeOut(Response response) {
		ForumTopicActivity.getList(listener.activity).onRefreshComplete();
	}
}
