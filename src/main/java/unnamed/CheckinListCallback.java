/*
 * Handles the reply to a check-in list request for one group: each checked-in user id becomes a
 * key mapped to TRUE in a new map, and setValue then swaps that map in as the group's
 * checkInMemberMap. A time-out does nothing.
 */
package unnamed;

import com.squareup.wire.Wire;

import java.util.HashMap;
import java.util.List;

import protocol.GroupCheckinUserListRes;
import unnamed.RequestManager.RequestCallback;

class CheckinListCallback implements RequestCallback {
    final GroupMemberManager manager;
    final long gid;

    CheckinListCallback(GroupMemberManager manager, long gid) {
        this.manager = manager;
        this.gid = gid;
    }

    @Override
    public void onTimeOut(Response protocolResponse) {
    }

    @Override
    public void onRespond(Response protocolResponse) {
        GroupCheckinUserListRes groupCheckinUserListRes = protocolResponse.getBody().groupCheckinUserListRes;
        GroupMemberList groupData = this.manager.getGroupData(this.gid);
        // Wire.get gives the protocol default when checkedInUids is absent, and an empty list
        // leaves the group's current map as it is.
        List<Long> list = Wire.get(groupCheckinUserListRes.checkedInUids, GroupCheckinUserListRes.DEFAULT_CHECKEDINUIDS);
        if (!list.isEmpty()) {
            HashMap hashMap = new HashMap();
            for (Long uid : list) {
                hashMap.put(uid, Boolean.TRUE);
            }
            groupData.setValue("checkInMemberMap", hashMap);
        }
    }
}
