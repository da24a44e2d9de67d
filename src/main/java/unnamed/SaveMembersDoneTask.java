/*
 * Main-thread end of a full member list push: it swaps the group's in-memory list for the sorted
 * converted members, notifies mMemberList observers and leaves push block mode.
 */
package unnamed;

import java.util.ArrayList;

import unnamed.ModuleCallbacks.SimpleCallbacks;

class SaveMembersDoneTask implements Runnable {
    final SaveMembersTask task;
    final ArrayList list;

    SaveMembersDoneTask(SaveMembersTask saveMembersTask, ArrayList arrayList) {
        this.task = saveMembersTask;
        this.list = arrayList;
    }

    @Override
    public void run() {
        GroupMemberList groupData = this.task.manager.getGroupData(this.task.gid);
        groupData.replaceMembers(this.list);
        groupData.notifyKvoEvent("mMemberList");
        LogTags.pushTag.getHandlerAs(ModuleCallbacks.SimpleCallbacks.class).leaveBlockMode();
    }
}
