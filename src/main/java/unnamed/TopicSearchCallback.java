/*
 * Carries a topic search's parameters to the worker thread. On a reply it posts a TopicSearchTask
 * for onTopicSearchRes and then forwards the reply to the caller; timeouts go only to the caller.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

import unnamed.RequestManager.RequestCallback;

class TopicSearchCallback implements RequestCallback {
	final GroupTopicManager owner;
	final RequestCallback callback;
	final long groupId;
	final int listType;
	final int page;
	/**
	 * Receives requestTopicSearch's sortby, the request index, and hands it back as
	 * onTopicSearchRes's sortby.
	 */
	final int flags;
	final int fetchCount;
	TopicSearchCallback(GroupTopicManager owner, RequestCallback callback,
			long groupId, int listType, int page, int flags, int fetchCount) {
		super();
		this.owner = owner;
		this.callback = callback;
		this.groupId = groupId;
		this.listType = listType;
		this.page = page;
		this.flags = flags;
		this.fetchCount = fetchCount;
	}

	@Override
	public void onTimeOut(Response response) {
		if(callback!=null) callback.onTimeOut(response);

	}

	@Override
	public void onRespond(Response response) {
		Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new TopicSearchTask(this, response));
        if (callback != null) callback.onRespond(response);

	}
}
