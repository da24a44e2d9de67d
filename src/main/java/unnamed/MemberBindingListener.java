/*
 * Loads data on demand when an observer binds to a key of a GroupMemberList. Binding mMemberList
 * reloads stored members only while the list is unloaded (state 0), and in every case asks the
 * server for changes since the current revision. Binding SearchGroupMemberList starts a member
 * search from index 0, and binding checkInMemberMap requests the check-in list. Unbinding does
 * nothing.
 */
package unnamed;

import protocol.GroupMemberRoler;
import unnamed.Kvo.KvoBinding;
import unnamed.Kvo.KvoListener;
import unnamed.Kvo.KvoObject;

class MemberBindingListener implements KvoListener {
    final GroupMemberManager manager;

    MemberBindingListener(GroupMemberManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRemoveBinding(KvoObject source, String key, Object value, KvoBinding binding) {
    }

    @Override
    public void onAddBinding(KvoObject source, String key, Object value, KvoBinding binding) {
        GroupMemberList groupMemberList = GroupMemberList.class.cast(source);
        long xid = groupMemberList.userData.xid;
        if (key.equals("mMemberList")) {
            if (groupMemberList.state == 0) {
                this.manager.reloadMembers(Long.valueOf(xid));
            }
            this.manager.requestMemberListSince(xid);
        } else if (key.equals("SearchGroupMemberList")) {
            this.manager.searchMembers(xid, GroupMemberRoler.GroupMemberRoler_Member, RequestManager.NO_OP_CALLBACK);
        } else if (key.equals("checkInMemberMap")) {
            this.manager.requestCheckinUsers(Long.valueOf(xid));
        }
    }
}
