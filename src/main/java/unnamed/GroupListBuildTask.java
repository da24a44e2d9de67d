/*
 * Builds group infos from a successful group search response on a worker thread and fans them out:
 * owners' user info is fetched, the search list is updated at the callback's offset with the total
 * count, member counts are fetched, and message lists are requested for the same groups.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import protocol.GroupInfo;
import protocol.GroupPropType;
import protocol.GroupSearchRes;
import protocol.SexType;
import protocol.UserInfo;

class GroupListBuildTask implements Runnable {
    final GroupListSearchCallback callback;
    final Response response;

    GroupListBuildTask(GroupListSearchCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // A failed response changes nothing.
        if (!this.response.getBody().result.success) {
            return;
        }
        List<GroupInfo> groups = Wire.get(this.response.getBody().groupSearchRes.groups, GroupSearchRes.DEFAULT_GROUPS);
        ArrayList<JDb.JGroupInfo> gifts = new ArrayList<>(groups.size());
        ArrayList<Long> ownerIds = new ArrayList<>();
        HashSet<Long> oidSet = new HashSet<>();
        for (int i = 0; i < groups.size(); i++) {
            JDb.JGroupInfo info = JDb.JGroupInfo.create(groups.get(i));
            DataCaches.GroupState.setNotifier(info.gid, Ln.getGroupChatController().getGroupNotice(info.gid));
            gifts.add(info);
            // The set drops repeated owner ids while the list keeps first-seen order, so owners 7,
            // 7, 9 give [7, 9].
            if (!oidSet.contains(info.ownerid)) {
                oidSet.add(info.ownerid);
                ownerIds.add(info.ownerid);
            }
        }
        // The second argument is a UserInfo built with uid 0, female sex and an empty nick and
        // logo url.
        LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class)
                .fetchUserInfoList(ownerIds,
                UserInfo.newBuilder().uid(0L).sex(SexType.SexType_Female).nick("").logourl("").build());
        // The search list is updated before the member-count and message-list requests, which
        // receive the same gifts list.
        this.callback.manager.store.searchs.updateWithTotal(this.callback.offset.intValue(), gifts, this.response.body.groupSearchRes.totalresults);
        LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).fetchGroupProp(gifts, GroupPropType.MemberCount, RequestManager.NO_OP_CALLBACK);
        this.callback.manager.requestMsgLists(gifts);
    }
}
