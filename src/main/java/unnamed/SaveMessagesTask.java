/*
 * Persists each message's group message record through the local database, skipping messages
 * without one; saveMessages posts it to JDb.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

import java.util.Iterator;
import java.util.List;

class SaveMessagesTask implements Runnable {
    final List messages;

    SaveMessagesTask(List msgs) {
        messages = msgs;
    }

    @Override
    public void run() {
        Iterator iterator = messages.iterator();
        while (iterator.hasNext()) {
            ChatMessage groupMsg = (ChatMessage) iterator.next();
            if (groupMsg.groupMessage != null) {
                Ln.getLocalDb().save(groupMsg.groupMessage);
            }
        }
    }
}
