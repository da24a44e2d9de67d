/*
 * Persists a single group message notice to the local database when run, packaged as a Runnable so
 * it can be queued.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

class GroupNoticeSaver implements Runnable {
    GroupNoticeSaver(MessageNotifier2 manager, JDb.JGroupMessageNotice notice){
        this.manager = manager;
        this.notice = notice;
    }

    final MessageNotifier2 manager;

    final JDb.JGroupMessageNotice notice;

    @Override
    public void run() {
        Ln.getLocalDb().save(notice);
    }
}
