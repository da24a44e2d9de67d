/*
 * Worker-thread task that calls onTopicSearchRes with the stored request parameters, passing flags
 * as sortby, together with the response.
 */
package unnamed;

class TopicSearchTask implements Runnable {
	final TopicSearchCallback task;
	final Response response;
	 TopicSearchTask(TopicSearchCallback task, Response response) {
		super();
		this.task = task;
		this.response = response;
	}

	@Override
	public void run() {
		task.owner.onTopicSearchRes(task.groupId, task.listType, task.page, task.flags, task.fetchCount, response);
	}

}
