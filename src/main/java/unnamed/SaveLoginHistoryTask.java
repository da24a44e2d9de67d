/*
 * Runnable that stores a prepared login-history item through the secondary database, so that write
 * can be queued onto another thread.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

class SaveLoginHistoryTask implements Runnable {
    final LoginManager owner;
    final JDb.JLoginHistroyItem item;

    SaveLoginHistoryTask(LoginManager owner, JDb.JLoginHistroyItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run(){
        Ln.getSecondaryDb().addLoginHistroy(item);

    }
}
