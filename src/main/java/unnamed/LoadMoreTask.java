/*
 * Runnable that calls loadMore on the LoadMoreAdapter it holds.
 */
package unnamed;

class LoadMoreTask implements Runnable {
    final LoadMoreAdapter owner;

    LoadMoreTask(LoadMoreAdapter object) {
        owner = object;
    }

    @Override
    public void run() {
        owner.loadMore();
    }
}
