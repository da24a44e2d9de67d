/*
 * Handles guild search responses for GroupTopicManager2. On success it converts each returned
 * group, writes the page into the shared searchGuildList at the requested index, notifies its
 * observers, requests member counts, then forwards the response to the caller. On failure or
 * timeout it only forwards to the caller, leaving the store untouched. The caller's callback may
 * be null.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import protocol.GroupInfo;
import protocol.GroupPropType;
import protocol.GroupSearchRes;

class GroupSearchCallback3 implements RequestManager.RequestCallback {
    final GroupTopicManager2 owner;
    final RequestManager.RequestCallback callback;
    final Integer index;
    final Integer fetchCount;

    GroupSearchCallback3(GroupTopicManager2 groupTopicManager2, RequestManager.RequestCallback requestCallback, Integer index, Integer fetchCount) {
        this.owner = groupTopicManager2;
        this.callback = requestCallback;
        this.index = index;
        this.fetchCount = fetchCount;
    }

    @Override
    public void onTimeOut(Response protocolResponse) {
        if (this.callback != null) {
            this.callback.onTimeOut(protocolResponse);
        }
    }

    @Override
    public void onRespond(Response protocolResponse) {
        // Failed results leave searchGuildList unchanged.
        if (!protocolResponse.getBody().result.success) {
            if (this.callback != null) {
                this.callback.onRespond(protocolResponse);
            }
            return;
        }
        // Wire.get substitutes the default group list when the field is null.
        List<GroupInfo> ls_groups = Wire.get(protocolResponse.getBody().groupSearchRes.groups, GroupSearchRes.DEFAULT_GROUPS);
        ArrayList<JDb.JGroupInfo> groupInfos = new ArrayList<JDb.JGroupInfo>(ls_groups.size());
        for (int i = 0; i < ls_groups.size(); i++) {
            JDb.JGroupInfo groupInfo = JDb.JGroupInfo.create(ls_groups.get(i));
            // Records each group's notice setting from the chat controller as its notifier state
            // before the page is stored.
            DataCaches.GroupState.setNotifier(groupInfo.gid, Ln.getGroupChatController().getGroupNotice(groupInfo.gid));
            groupInfos.add(groupInfo);
        }
        this.owner.dataStore.searchGuildList.update(this.index.intValue(), groupInfos);
        // A page shorter than requested ends paging: fetchCount 10 with 4 results marks the list
        // loaded, so searchMoreGuilds stops finding new entries.
        if (groupInfos.size() < this.fetchCount.intValue()) {
            this.owner.dataStore.searchGuildList.markLoaded();
        }
        // Observers are notified before member counts are requested and before the caller hears
        // back.
        this.owner.dataStore.notifyKvoEvent("searchGuildList");
        LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).fetchGroupProp(groupInfos, GroupPropType.MemberCount, RequestManager.NO_OP_CALLBACK);
        if (this.callback != null) {
            this.callback.onRespond(protocolResponse);
        }
    }
}
