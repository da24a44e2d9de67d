/*
 * Handles a full member list push. SaveMembersCall fills arrayList inside a transaction, the list
 * is then sorted, and SaveMembersDoneTask installs it on the main thread.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.ArrayList;
import java.util.List;

class SaveMembersTask implements Runnable {
    final GroupMemberManager manager;
    final long gid;
    final List members;
    final long revision;

    SaveMembersTask(GroupMemberManager groupMemberManager, long gid, List list, long revision) {
        this.manager = groupMemberManager;
        this.gid = gid;
        this.members = list;
        this.revision = revision;
    }

    @Override
    public void run() {
        final ArrayList<JDb.JGroupMember> arrayList = new ArrayList<>();
        Ln.getLocalDb().callTransaction(new SaveMembersCall(this, arrayList));
        // Sorting waits until the transaction returns, because the list is filled only inside it.
        GroupMemberList.sortMembers(arrayList);
        Ln.runOnMainThread(new SaveMembersDoneTask(this, arrayList));
    }
}
