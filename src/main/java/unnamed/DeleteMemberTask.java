/*
 * Deletes one member row from the local database when run; applyIncrement posts it through
 * JDb.post for kick and quit increments.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

class DeleteMemberTask implements Runnable {
    final GroupMemberManager manager;
    final JDb.JGroupMember member;

    DeleteMemberTask(GroupMemberManager groupMemberManager, JDb.JGroupMember jGroupMember) {
        this.manager = groupMemberManager;
        this.member = jGroupMember;
    }

    @Override
    public void run() {
        Ln.getLocalDb().delete(this.member);
    }
}
