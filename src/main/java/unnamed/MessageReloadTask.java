/*
 * A Runnable whose run calls flushUserMessages on the stored MessageSyncManager.
 */
package unnamed;

class MessageReloadTask implements Runnable {
    final MessageSyncManager center;

    MessageReloadTask(MessageSyncManager center) {
        this.center = center;
    }

    @Override
    public void run() {
        this.center.flushUserMessages();
    }
}
