/*
 * Saves one group version record to the local database; applyIncrement posts one through JDb.post
 * for each increment it handles.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

class SaveUserDataTask implements Runnable {
    final GroupMemberManager manager;
    final JDb.JUserData data;

    SaveUserDataTask(GroupMemberManager groupMemberManager, JDb.JUserData jUserData) {
        this.manager = groupMemberManager;
        this.data = jUserData;
    }

    @Override
    public void run() {
        Ln.getLocalDb().save(this.data);
    }
}
