/*
 * Deferred task that passes a topic list response, together with the uid, index and page size kept
 * by its TopicListCallback2, to onTopicListResult.
 */
package unnamed;

class TopicListPostTask implements Runnable {
    final TopicListCallback2 listener;

    final Response response;

    TopicListPostTask(TopicListCallback2 listener, Response rsp) {
        this.listener = listener;
        this.response = rsp;
    }

    @Override
    public void run() {
        this.listener.owner.onTopicListResult(this.listener.uid, this.listener.index, this.listener.fetchCount, this.response.getBody().topicListRes);
    }
}
