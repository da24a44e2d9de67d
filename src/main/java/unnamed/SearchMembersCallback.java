/*
 * Wraps a caller's callback for one search page. A reply is first stored through
 * onSearchMembersRes with the gid, index, count and roler of the request, and then passed on. A
 * time-out is only passed on. A null caller callback is allowed and simply skipped.
 */
package unnamed;

import protocol.GroupMemberRoler;
import unnamed.RequestManager.RequestCallback;

class SearchMembersCallback implements RequestCallback {
    final GroupMemberManager manager;
    final RequestCallback callback;
    final long gid;
    final int index;
    final int count;
    final GroupMemberRoler roler;

    SearchMembersCallback(GroupMemberManager manager, RequestCallback callback, long gid, int index, int count, GroupMemberRoler roler) {
        this.manager = manager;
        this.callback = callback;
        this.gid = gid;
        this.index = index;
        this.count = count;
        this.roler = roler;
    }

    @Override
    public void onTimeOut(Response protocolResponse) {
        if (this.callback != null) {
            this.callback.onTimeOut(protocolResponse);
        }
    }

    @Override
    public void onRespond(Response protocolResponse) {
        this.manager.onSearchMembersRes(this.gid, this.index, this.count, this.roler, protocolResponse);
        if (this.callback != null) {
            this.callback.onRespond(protocolResponse);
        }
    }
}
