/*
 * Runs inside the database transaction opened by SaveMembersTask. It deletes the group's stored
 * members, converts each received member into the caller's list, and saves the group's version
 * record at the pushed revision.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import protocol.GroupMember;

class SaveMembersCall implements Callable {
    final SaveMembersTask task;
    final ArrayList list;

    SaveMembersCall(SaveMembersTask saveMembersTask, ArrayList arrayList) {
        this.task = saveMembersTask;
        this.list = arrayList;
    }

    @Override
    public Object call() throws Exception {
        return saveMembers();
    }

    public Void saveMembers() throws Exception {
        // Deleting first makes the pushed set replace the stored rows rather than merge with them.
        Ln.getLocalDb().deleteMembers(this.task.gid);
        for (GroupMember member : (List<GroupMember>) this.task.members) {
            JDb.JGroupMember groupMember = JDb.JGroupMember.create(this.task.gid, member);
            this.list.add(groupMember);
        }
        JDb.JUserData jUserData = new JDb.JUserData();
        jUserData.clazz = 10006;
        jUserData.xid = this.task.gid;
        jUserData.version = this.task.revision;
        Ln.getLocalDb().save(jUserData);
        return null;
    }
}
