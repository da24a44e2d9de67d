/*
 * Applies one fetched page to a group list; onTopicListResult hands it to Ln.runOnMainThread with
 * the uid as groupId.
 */
package unnamed;

import java.util.ArrayList;

import protocol.TopicListRes;

class GroupListUpdateTask implements Runnable {
    final GroupTopicManager2 owner;
    final Long groupId;
    final ArrayList groups;
    final int fetchCount;
    final Integer index;
    final TopicListRes response;

    GroupListUpdateTask(GroupTopicManager2 manager, Long groupId, ArrayList groups, int fetchCount, Integer index, TopicListRes response) {
        this.owner = manager;
        this.groupId = groupId;
        this.groups = groups;
        this.fetchCount = fetchCount;
        this.index = index;
        this.response = response;
    }

    @Override
    public void run() {
        GroupListModel groupList = this.owner.getGroupList(this.groupId.longValue());
        // A short page marks the list fully loaded: fetchCount 20 with 7 groups returned calls
        // markLoaded before the page is added.
        if (this.groups.size() < this.fetchCount) {
            groupList.Groups.markLoaded();
        }
        groupList.addGroups(this.index.intValue(), this.groups, this.response.totalresults.intValue());
        // addGroups has already notified, so listeners receive a second "Groups" event.
        groupList.notifyKvoEvent("Groups");
    }
}
