/*
 * Runnable that calls loadMore on the adapter; TopicCommentBaseAdapter.bindView schedules it when
 * the loading row is bound.
 */
package unnamed;

class TopicCommentLoadMoreTask implements Runnable {
    final TopicCommentBaseAdapter adapter;

    TopicCommentLoadMoreTask(TopicCommentBaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.loadMore();
    }
}
