/*
 * Reads a group's stored members, sorts them and hands them to LoadMembersDoneTask on the main
 * thread; reloadMembers posts it through JDb.post.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.List;

class LoadMembersTask implements Runnable {
    final GroupMemberManager manager;
    final Long gid;

    LoadMembersTask(GroupMemberManager manager, Long gid) {
        this.manager = manager;
        this.gid = gid;
    }

    @Override
    public void run() {
        List<JDb.JGroupMember> members = Ln.getLocalDb().queryGroupMembers(this.gid);
        GroupMemberList.sortMembers(members);
        Ln.runOnMainThread(new LoadMembersDoneTask(this, members));
    }
}
