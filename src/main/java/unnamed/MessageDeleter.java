/*
 * For each ChatMessage in the list, passes its groupMessage to delete on Ln.getLocalDb(). Messages
 * with a null groupMessage are skipped, and a null element throws.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

import java.util.List;

class MessageDeleter implements Runnable {
    final MessageSyncManager center;
    final List messages;

    MessageDeleter(MessageSyncManager center, List messages) {
        this.center = center;
        this.messages = messages;
    }

    @Override
    public void run() {
        for (ChatMessage message : (List<ChatMessage>) this.messages) {
            if (message.groupMessage != null) {
                Ln.getLocalDb().delete(message.groupMessage);
            }
        }
    }
}
