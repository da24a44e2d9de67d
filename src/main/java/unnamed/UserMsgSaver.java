/*
 * Walks the list as JDb.JUserMessage items, skips nulls, and hands each one to save on
 * Ln.getLocalDb(); an element of any other type fails the cast at run time.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.List;

class UserMsgSaver implements Runnable {
    final MessageSyncManager center;
    final List messages;

    UserMsgSaver(MessageSyncManager center, List messages) {
        this.center = center;
        this.messages = messages;
    }

    @Override
    public void run() {
        for (JDb.JUserMessage message : (List<JDb.JUserMessage>) this.messages) {
            if (message != null) {
                Ln.getLocalDb().save(message);
            }
        }
    }
}
