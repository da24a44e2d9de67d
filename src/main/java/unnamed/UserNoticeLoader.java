/*
 * Reads all stored user notices from the local database, publishes any found as updates, marks
 * user loading done, then runs and clears the queued user callbacks.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.ArrayList;
import java.util.List;

class UserNoticeLoader implements Runnable {
    UserNoticeLoader(MessageNotifier2 manager){
        this.manager = manager;
    }

    final MessageNotifier2 manager;

    @Override
    public void run() {
        List<JDb.JUserMessageNotice> current = Ln.getLocalDb().queryUserMessageNotices();
        List<Object> updates = new ArrayList<>();

        // An empty result skips the dispatch but still marks loading done.
        if(current.size() > 0) {
            updates.addAll(current);

            manager.dispatchUserNotices(updates, MessageNotifier2.FLAG_UPDATE);
        }
        manager.userLoaded = true;
        manager.userCallbackPending = false;

        if(manager.userCallbacks.size() > 0) {
            for (MessageNotifier2.UserNoticeCallback callback : manager.userCallbacks) {
                if (callback != null) {
                    // Callbacks get null for the map and the raw list read from the database.
                    callback.onComplete(null, current);
                }
            }
            // Clearing after the loop means each queued callback runs once.
            manager.userCallbacks.clear();
        }
    }
}
