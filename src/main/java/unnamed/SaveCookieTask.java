/*
 * Runnable that writes a uid's cookie into its login-history entry, stamping the current time and
 * setting state 0, the state LoginManager's constructor requires before restoring the newest
 * entry's uid.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

class SaveCookieTask implements Runnable {
    final LoginManager owner;
    final long uid;
    final String cookie;

    SaveCookieTask(LoginManager owner, long uid, String cookie) {
        this.owner = owner;
        this.uid = uid;
        this.cookie = cookie;
    }

    @Override
    public void run() {
        JDb.JLoginHistroyItem item = Ln.getSecondaryDb().queryLoginHistroy(uid);
        item.ts = System.currentTimeMillis();
        item.cookie = cookie;
        item.uid = uid;
        item.state = 0;
        Ln.getSecondaryDb().addLoginHistroy(item);
    }
}
