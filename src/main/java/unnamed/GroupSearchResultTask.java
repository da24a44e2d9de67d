/*
 * Passes a forum search result to the manager with the callback's page and a fixed 15 as the
 * second argument.
 */
package unnamed;

import protocol.GroupSearchRes;

class GroupSearchResultTask implements Runnable {
    final GroupSearchCallback callback;
    final GroupSearchRes result;

    GroupSearchResultTask(GroupSearchCallback callback, GroupSearchRes result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        this.callback.manager.onForumSearchRes(this.callback.page, 15, this.result);
    }
}
