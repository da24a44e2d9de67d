/*
 * Main-thread half of reloadMembers: it replaces the group's list with the sorted stored members,
 * notifies mMemberList observers and leaves the push block mode that reloadMembers entered.
 */
package unnamed;

import java.util.List;

import unnamed.ModuleCallbacks.SimpleCallbacks;

class LoadMembersDoneTask implements Runnable {
    final LoadMembersTask task;
    final List list;

    LoadMembersDoneTask(LoadMembersTask task, List list) {
        this.task = task;
        this.list = list;
    }

    @Override
    public void run() {
        GroupMemberList groupData = task.manager.getGroupData(task.gid.longValue());
        groupData.replaceMembers(this.list);
        groupData.notifyKvoEvent("mMemberList");
        LogTags.pushTag.getHandlerAs(ModuleCallbacks.SimpleCallbacks.class).leaveBlockMode();
    }
}
