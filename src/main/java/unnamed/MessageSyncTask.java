/*
 * A Runnable whose run calls flushGroupMessages on the stored MessageSyncManager.
 */
package unnamed;

class MessageSyncTask implements Runnable {
    final MessageSyncManager center;

    MessageSyncTask(MessageSyncManager center) {
        this.center = center;
    }

    @Override
    public void run() {
        this.center.flushGroupMessages();
    }
}
