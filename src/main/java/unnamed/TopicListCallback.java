/*
 * Sends a topic-list reply to onTopicListRes on the working thread, and forwards replies and
 * timeouts to the caller's callback when one is given.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

import unnamed.RequestManager.RequestCallback;

class TopicListCallback implements RequestCallback {
   final GroupTopicManager owner;
   final RequestCallback callback;
   final long groupId;
   final int listType;
   /**
    * Holds the request's starting index, which is passed on as onTopicListRes's sortby.
    */
   final int page;
   final int fetchCount;

	TopicListCallback(GroupTopicManager owner, RequestCallback callback,
			long groupId, int listType, int page, int fetchCount) {
		super();
		this.owner = owner;
		this.callback = callback;
		this.groupId = groupId;
		this.listType = listType;
		this.page = page;
		this.fetchCount = fetchCount;
	}

	@Override
	public void onTimeOut(Response response) {
		if(callback!=null) callback.onTimeOut(response);
	}

	@Override
	public void onRespond(Response response) {
        Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new TopicListTask(this, response));
        // The caller is called right after posting, without waiting for the task, so the store may
        // not be updated yet.
        if (callback != null) callback.onRespond(response);

	}
}
