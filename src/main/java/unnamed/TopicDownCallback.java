package unnamed;

import com.duowan.gaga.ui.forum.ForumTopicActivity;

/**
 * Ends refresh after a pull-down query on either response or timeout.
 */
class TopicDownCallback implements ProtocolRequest.RequestCallback {
	final TopicPullListener listener;
	
	TopicDownCallback (TopicPullListener pullListener) {
		this.listener = pullListener;
	}
	
	@Override
	public void onRespond(ProtocolResponse response) {
		// Unlike the up callback, this assumes the list is still present.
		ForumTopicActivity.getList(listener.activity).onRefreshComplete();
	}

	@Override
	public void onTimeOut(ProtocolResponse response) {
		ForumTopicActivity.getList(listener.activity).onRefreshComplete();
	}
}
