/*
 * Replaces a topic list's contents in place, records page index and page count on the topic cache,
 * then raises a change event under the given key so observers see list and page fields together.
 */
package unnamed;

import java.util.ArrayList;

class ListRefreshTask implements Runnable {
    final int pageIndex;
    final int totalPage;
    final ArrayList list;
    final ArrayList newList;
    final GroupDataKvo.GroupTopicCache pageTarget;
    final String kvoKey;
    final GroupTopicManager manager;

    ListRefreshTask(GroupTopicManager manager, ArrayList list, ArrayList newList, GroupDataKvo.GroupTopicCache pageTarget, int pageIndex, int totalPage, String kvoKey) {
        this.manager = manager;
        this.list = list;
        this.newList = newList;
        this.pageTarget = pageTarget;
        this.pageIndex = pageIndex;
        this.totalPage = totalPage;
        this.kvoKey = kvoKey;
    }

    @Override
    public void run() {
        // The list is cleared before copying, so newList must be a different object from list or
        // the result is empty.
        this.list.clear();
        this.list.addAll(this.newList);
        this.pageTarget.pageIndex = this.pageIndex;
        this.pageTarget.totalPage = this.totalPage;
        this.pageTarget.notifyKvoEvent(this.kvoKey);
    }
}
