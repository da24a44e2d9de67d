/*
 * Issues group requests (topic-group creation, guild search, paged topic lists) and keeps results
 * in its GroupDataStore. Searches go through the guild handler with a GroupSearchCallback3; topic
 * list requests carry a TopicListCallback2 whose response is handed to onTopicListResult via
 * TopicListPostTask. onTopicListResult converts the groups and schedules a GroupListUpdateTask on
 * the main thread, which writes into the list returned by getGroupList. Lists are created lazily
 * and bound to a single shared GroupListObserver.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import protocol.GroupInfo;
import protocol.GroupSearchReq;
import protocol.GroupType;
import protocol.PType;
import protocol.ProtoBody;
import protocol.SPGroup;
import protocol.TopicListReq;
import protocol.TopicListRes;

public class GroupTopicManager2 extends BaseModule implements ModuleCallbacks.ChatCallbacks {
    /**
     * Created on first use in getGroupList and shared by every group list.
     */
    private Kvo.KvoListener listener;

    GroupDataStore dataStore = new GroupDataStore();

    public GroupTopicManager2() {
        // Registers this module and its store with the topic holder at construction.
        ModuleHolders.topicHolder.attach(this, dataStore);
    }

    @Override
    public void createTopicGroup(final GroupInfo grp, final Object cb) {
        createTopicGroup(grp, 15000L, cb);
    }

    @Override
    public void searchGuilds(final String keyword, final RequestManager.RequestCallback requestCallback) {
        // First search page: index 0, 10 results.
        searchGuilds(keyword, 0, 10, requestCallback);
    }

    @Override
    public void searchMoreGuilds(final String keyword, final RequestManager.RequestCallback requestCallback) {
        // Continues after what is already stored; with 10 entries loaded, the next request starts
        // at index 10.
        searchGuilds(keyword, dataStore.searchGuildList.count(), 10, requestCallback);
    }

    public void searchGuilds(String keyword, Integer index, Integer fetchs, RequestManager.RequestCallback callback) {
        // A null or empty keyword logs and returns without invoking the callback.
        if (keyword == null || keyword.isEmpty()) {
            Logger.e(this, "EROOR KEYWORD, KEYWORD IS EMPTY");
            return;
        }

        GroupSearchReq req = GroupSearchReq.newBuilder().
            keyword(keyword).
            index(index).
            fetchs(fetchs).
            build();
        LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).searchGroups(req, new GroupSearchCallback3(this, callback, index, fetchs));
    }

    void createTopicGroup(final GroupInfo grp, Long timeout, final Object callback) {
        // Copies the given group but forces its type to topic.
        GroupInfo newGroup = new GroupInfo.Builder(grp).gtype(GroupType.GroupTypeTopic).build();
        ProtoBody body = Ln.newBodyBuilder().groupInfo(newGroup).build();
        RequestManager request = RequestManager.create(PType.PGroup, SPGroup.PGroupCreateReq, body);

        // Without a callback no response code is registered for the request.
        if (callback != null) {
            request.setResponseCode(SPGroup.PGroupCreateRes);
            request.setType(PType.PGroup);
            // callback must be a RequestManager.RequestCallback, or this cast throws
            // ClassCastException.
            request.setCallback((RequestManager.RequestCallback) callback);
        }
        // A null or non-positive timeout keeps the request's own default.
        if (timeout != null && timeout > 0L) {
            request.setTimeout(timeout);
        }
        request.send();
    }

    @Override
    public void fetchGroup(Long groupId, RequestManager.RequestCallback callback) {
        LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).destroyGroup(groupId, callback);
    }

    private void fetchTopicList(Long uid, Integer index, Object callback) {
        // Uses the store's page size of 20 and a timeout of 15000.
        fetchTopicList(uid, index, GroupDataStore.KC_TopicPageNum, 15000L, callback);
    }

    @Override
    public void fetchFirstTopicPage(Long uid, Object callback) {
        fetchTopicList(uid, 0, callback);
    }

    void fetchTopicList(Long uid, Integer index, Integer fetchs, Long timeout, Object callback) {
        TopicListReq req = TopicListReq.newBuilder().
            index(index).
            fetchs(fetchs).
            uid(uid).
            build();
        RequestManager request = RequestManager.create(PType.PGroup, SPGroup.PTopicListReq, Ln.newBodyBuilder().topicListReq(req).build());

        request.setType(PType.PGroup);
        request.setResponseCode(SPGroup.PTopicListRes);
        // The callback carries uid, index and page size so the response can be placed into the
        // right list.
        request.setCallback(new TopicListCallback2(this, callback, uid, index, fetchs));
        if (timeout != null && timeout > 0L) {
            request.setTimeout(timeout);
        }
        request.send();
    }

    @Override
    public GroupListModel getGroupList(long groupId) {
        GroupListModel m = dataStore.groupListsById.get(groupId);
        if (m == null) {
            m = new GroupListModel();
            m.groupId = groupId;
            dataStore.groupListsById.put(groupId, m);

            if (listener == null) {
                listener = new GroupListObserver(this);
            }
            // Binding triggers onAddBinding, which immediately requests member counts.
            Kvo.bind(m, listener);
            m.addSourceChange(listener);
        }
        return m;
    }

    /**
     * An empty group list returns early, so the list is neither updated nor marked loaded.
     */
    void onTopicListResult(Long uid, Integer index, int fetchs, TopicListRes res) {
        List<GroupInfo> groups = Wire.get(res.groups, TopicListRes.DEFAULT_GROUPS);
        if (groups.isEmpty()) {
            return;
        }

        ArrayList<JDb.JGroupInfo> groupInfos = new ArrayList<JDb.JGroupInfo>(groups.size());
        for (int i = 0; i < groups.size(); i++) {
            GroupInfo g = groups.get(i);
            groupInfos.add(JDb.JGroupInfo.create(g));
        }
        // The list is modified on the main thread, where its observers are notified.
        Ln.runOnMainThread(new GroupListUpdateTask(this, uid, groupInfos, fetchs, index, res));
    }
}
