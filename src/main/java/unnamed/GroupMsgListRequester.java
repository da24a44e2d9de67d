/*
 * Builds a GroupMsgListReq from the owning GroupMsgFetchTask's msgs and sends it through
 * owner.owner; a null or empty msgs list sends nothing.
 */
package unnamed;

import protocol.GroupMsgListReq;

class GroupMsgListRequester implements Runnable {
    final GroupMsgFetchTask owner;

    GroupMsgListRequester(GroupMsgFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.msgs != null && owner.msgs.size() != 0) {
            GroupMsgListReq req = GroupMsgListReq.newBuilder().groups(owner.msgs).build();
            owner.owner.sendGroupMsgListReq(req);
        }
    }
}
