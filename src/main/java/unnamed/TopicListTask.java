/*
 * Worker-thread task that hands a topic-list response and its callback's request parameters to
 * onTopicListRes.
 */
package unnamed;

class TopicListTask implements Runnable {

	final TopicListCallback task;
	final Response response;
	 TopicListTask(TopicListCallback task, Response response) {
		super();
		this.task = task;
		this.response = response;
	}

	@Override
	public void run() {
		task.owner.onTopicListRes(task.groupId, task.listType, task.page, task.fetchCount, response);
		
	}

}
