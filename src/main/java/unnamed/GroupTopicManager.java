/*
 * Coordinates group, forum and topic data: public load and search methods build protocol requests,
 * send them through RequestManager or the guild, topic and app handlers, and wrap the caller's
 * callback in a request-specific callback. Those callbacks call back into the package-private
 * on...Res methods, which turn GroupInfo and GroupMsg records into JGroupInfo and ChatMessage
 * objects and write them into per-group caches. Topic search and topic-list replies are parsed on
 * a worker thread, while changes to observed lists are posted to the main thread as tasks. Topic
 * pages hold 15 items, and message revisions map to 15-message pages through revisionToPage and
 * pageToRevision.
 */
package unnamed;

import android.util.SparseArray;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.datacenter.JDb.JGroupInfo;
import com.duowan.gaga.module.msg.MessageTypes;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import protocol.GroupApp;
import protocol.GroupAppOp;
import protocol.GroupAppSendReq;
import protocol.GroupAppType;
import protocol.GroupInfo;
import protocol.GroupMemberRoler;
import protocol.GroupMsg;
import protocol.GroupMsgList;
import protocol.GroupMsgListReq;
import protocol.GroupMsgListRes;
import protocol.GroupMsgReq;
import protocol.GroupSearchReq;
import protocol.GroupSearchRes;
import protocol.GroupSortBy;
import protocol.GroupType;
import protocol.PType;
import protocol.SPGroup;
import protocol.SPGroupApp;
import protocol.SPGroupMsg;
import protocol.SexType;
import protocol.Tag;
import protocol.TopicListReq;
import protocol.TopicListRes;
import protocol.UserInfo;

import unnamed.EventCenter.EventArgs;
import unnamed.RequestManager.RequestCallback;

public class GroupTopicManager extends BaseModule implements ModuleCallbacks.GroupCallbacks {
	

    /**
     * Holds the forum list and the keyword-search results; it is attached to the forum holder in
     * the constructor and read by onLoginSuccessful, searchForums and onForumSearchRes.
     */
    GroupDataKvo store = new GroupDataKvo();
    /**
     * Maps each message given to sendMessage with a listener to that listener until its
     * sending-result event arrives. As a ConcurrentHashMap it takes puts from sendMessage and
     * removals from the event handler without extra locking.
     */
    private ConcurrentHashMap<ChatMessage, ModuleCallbacks.GroupCallbacks.MessageSendingListener> pendingSendListeners;

    public GroupTopicManager() {
        ModuleHolders.forumHolder.attach(this, store);
        pendingSendListeners = new ConcurrentHashMap<ChatMessage, ModuleCallbacks.GroupCallbacks.MessageSendingListener>();
        LogHelper.logDebug(this);
        Response.register(this);
    }

    @FwEventAnnotation(event = "E_AllModuleCreated")
    public void onLocalInited(EventArgs sender) {
    }

    @FwEventAnnotation(event = "E_UserChange")
    public void onUserChange(EventArgs sender) {

    }

    @FwEventAnnotation(event = "E_LoginSuccessful")
    public void onLoginSuccessful(EventArgs sender) {
        // The first forum page is requested only when no forums are cached yet, so a repeated
        // login does not refetch; no caller callback is attached.
        if (store.forums.size() == 0) {
            loadFirstForumPage(null);
        }
    }
    @FwEventAnnotation(event = "E_GuildMsg_SendingResult")
    public void onMessageSendingResult(EventArgs args){
    	// The listener is looked up by the ChatMessage carried in the event, so that message must
    	// equal the one passed to sendMessage; a message sent without a listener is ignored here.
    	MessageTypes.MessageSendResult result = args.getArg(MessageTypes.MessageSendResult.class);
    	ChatMessage msg = args.getArg(ChatMessage.class);
    	MessageSendingListener listener = pendingSendListeners.get(msg);
    	if (listener !=null){
    		listener.onMessageSendingResult(result, msg);
    		// Removing the entry after the call makes each listener fire once per message.
    		pendingSendListeners.remove(msg);
    	}
    }
    public void requestChildGroups(final long gid, final RequestCallback callback) {
        // Uses index 0 and fetchs 0 with parentgid set. GroupInfoCallback reads only totalresults
        // from the reply and stores it as this group's childcount; callback may be null.
        final GroupSearchReq req = GroupSearchReq.newBuilder()
                .parentgid(gid)
                .grouptype(GroupType.GroupTypeTopic)
                .index(0).fetchs(0).build();
        ModuleCallbacks.GroupOperationCallbacks cb = LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class);
        cb.searchGroups(req, new GroupInfoCallback(this, callback, gid));

    }

    @Override
    public JDb.JGroupInfo getGroupInfo(long gid) {
        return JDb.JGroupInfo.groupInfoByGid(gid, null);
    }


    @Override
    public GroupDataKvo.GroupTopicCache getTopicCache(long groupId) {
        // The three cache getters each acquire the per-group entry by groupId from their own
        // cacheMeta and cast it to the type they return.
        return GroupDataKvo.GroupTopicCache.cacheMeta.acquire(groupId, true).getAs(GroupDataKvo.GroupTopicCache.class);
    }

    @Override
    public GroupDataKvo.UserGroupsKvo getMemberCache(long groupId) {
        return GroupDataKvo.UserGroupsKvo.cacheMeta.acquire(groupId, true).getAs(GroupDataKvo.UserGroupsKvo.class);
    }

    @Override
    public GroupDataKvo.GroupChatKvo getMessageCache(long groupId) {
        return GroupDataKvo.GroupChatKvo.cacheMeta.acquire(groupId, true).getAs(GroupDataKvo.GroupChatKvo.class);
    }

    @Override
    public JDb.JGroupInfo loadGroupInfo(long groupId, boolean needReq) {
        return LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).getGroupInfo(groupId, needReq);
    }

    @Override
    public void createGroup(GroupInfo group, RequestCallback callback) {
        ModuleCallbacks.ChatCallbacks cb = LogTags.topicTag.getHandlerAs(ModuleCallbacks.ChatCallbacks.class);
        // The topic handler creates the group, and ResultDispatchCallback wraps the caller's
        // callback.
        cb.createTopicGroup(group, new ResultDispatchCallback(this, callback));
    }

    @Override
    public void updateGroup(GroupInfo group, RequestCallback callback) {
        LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).modifyGroupInfo(group, callback);

    }

    @Override
    public void fetchGroupById(long gid, long targetId, RequestCallback callback) {
        // Only targetId is fetched; both gid and targetId are handed to SuccessDispatchCallback
        // along with the caller's callback.
        LogTags.topicTag.getHandlerAs(ModuleCallbacks.ChatCallbacks.class).fetchGroup(targetId, new SuccessDispatchCallback(this, gid, targetId, callback));

    }

    @Override
    public void loadStickyTopics(long groupId, RequestCallback callback) {
        // A null callback fails the argument check before any request is built. The sticky, normal
        // and hot loaders differ only in the flags value (2, 0 and 8) sent through
        // loadTopicsByFlags.
        Preconditions.checkArgument(callback != null);
        loadTopicsByFlags(groupId, 2, callback);
    }

    @Override
    public void loadNormalTopics(long groupId, RequestCallback callback) {
        Preconditions.checkArgument(callback != null);
        loadTopicsByFlags(groupId, 0, callback);
    }

    @Override
    public void loadHotTopics(long groupId, RequestCallback callback) {
        Preconditions.checkArgument(callback != null);
        loadTopicsByFlags(groupId, 8, callback);
    }


    @Override
    public void reloadTopics(long groupId, RequestCallback callback) {
        loadNormalTopics(groupId, callback);
    }


    @Override
    public void loadPinnedGroups(long menuId, RequestCallback callback) {
        Preconditions.checkArgument(callback != null);
        // Only gid, flags and sortorder are set on this partial GroupInfo. The next three loaders
        // use the same modify request with other flags and sortorder values, each with its own
        // wrapping callback.
        GroupInfo group = GroupInfo.newBuilder().gid(menuId).flags(4).sortorder(1).build();
        LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).modifyGroupInfo(group, new GroupTopCallback(this, menuId, callback));
    }

    @Override
    public void loadOpenGroups(long menuId, RequestCallback callback) {
        Preconditions.checkArgument(callback != null);
        GroupInfo group = GroupInfo.newBuilder().gid(menuId).flags(0).sortorder(0).build();
        LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).modifyGroupInfo(group, new GroupUntopCallback(this, menuId, callback));
    }


    @Override
    public void loadGroupsSorted(long menuId, RequestCallback callback) {
        Preconditions.checkArgument(callback != null);
        GroupInfo group = GroupInfo.newBuilder().gid(menuId).sortorder(1).build();
        LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).modifyGroupInfo(group, new GroupSortCallback(this, menuId, callback));
    }

    @Override
    public void loadGroupsByOrder(long menuId, RequestCallback callback) {
        Preconditions.checkArgument(callback != null);
        GroupInfo group = GroupInfo.newBuilder().gid(menuId).sortorder(0).build();
        LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).modifyGroupInfo(group, new GroupUnsortCallback(this, menuId, callback));

    }

    @Override
    public void loadFirstForumPage(RequestCallback callback) {
        // Index 0 of the BBS group search; onForumSearchRes merges the results into store.forums.
        requestBbsPage(0, callback);
    }

    @Override
    public void loadAllTopics(long groupId, RequestCallback callback) {
        // The list type is the hashCode of "allTopic", the same key that getTopicList, getListKey
        // and requestTopicSearch compare against. This asks for page 0 at index 0 with 15 topics.
        requestTopicSearch(groupId, "allTopic".hashCode(), 0, 0, 15, callback);
    }

    @Override
    public void loadPrevPage(long groupId, RequestCallback callback) {
        GroupDataKvo.GroupTopicCache cache = getTopicCache(groupId);
        // The previous page is pageIndex - 1, and nothing is requested while on page 0.
        int pageIndex = cache.pageIndex - 1;
        if (pageIndex < 0) return;
        int fetchs = 15;
        // The request index is cache.totalPage minus the previous page's cached length (15 if that
        // page was never cached), floored at 0. For example, totalPage 30 with a full previous
        // page gives index 15.
        int prevPageSize = getPrevPageSize(groupId);
        requestTopicSearch(groupId, "allTopic".hashCode(), pageIndex, prevPageSize, fetchs, callback);
    }

    @Override
    public void refreshTopics(long groupId, RequestCallback callback) {
        GroupDataKvo.GroupTopicCache cache = getTopicCache(groupId);
        int pageIndex = cache.pageIndex;
        // Re-requests the current page at index cache.totalPage, so the reply is placed in the
        // same allTopic page slot.
        int pageSize = cache.totalPage;
        int fetchs = 15;
        requestTopicSearch(groupId, "allTopic".hashCode(), pageIndex, pageSize, fetchs, callback);
    }

    @Override
    public void loadNextPage(long groupId, RequestCallback callback) {
        // itemSize is cache.totalPage plus the current page's cached length, and the page advances
        // only when the current page holds items. For example, totalPage 15 with 15 cached gives
        // page + 1 at index 30, while an empty current page is requested again at index 15.
        int itemSize = getTotalCount(groupId);
        GroupDataKvo.GroupTopicCache cache = getTopicCache(groupId);
        int pageIndex = cache.pageIndex;
        if (itemSize > cache.totalPage) {
            pageIndex++;
        }
        int pageSize = itemSize;
        int fetchs = 15;
        requestTopicSearch(groupId, "allTopic".hashCode(), pageIndex, pageSize, fetchs, callback);
    }

    @Override
    public void loadCurrentPage(long groupId, RequestCallback callback) {
        int remoteVersion;
        // Jumps to the message page the chat cache last marked as current, without prefetching the
        // pages of referenced messages.
        remoteVersion = GroupDataKvo.GroupChatKvo.cacheMeta.acquire(groupId, true).getAs(GroupDataKvo.GroupChatKvo.class).currentPageIndex;

        requestMsgPage(groupId, remoteVersion, true, false, callback);
    }

    @Override
    public void loadTopicPage(long gid, int topicListType, RequestCallback callback) {
        requestTopicList(gid, topicListType, 0, 15, callback);
    }

    @Override
    public void loadTopicPageFromCache(long gid, int topicListType, RequestCallback callback) {
        // The request index is the number of topics already stored, so the reply continues after
        // them.
        int storeSize = getTopicStoreSize(gid, topicListType);
        requestTopicList(gid, topicListType, storeSize, 15, callback);
    }

    @Override
    public void loadOwnedTopics(long groupId) {
        // NO_OP_CALLBACK is needed because requestTopicList rejects a null callback; only one
        // owned topic is fetched.
        requestTopicList(groupId, "ownedTopics".hashCode(), 0, 1, RequestManager.NO_OP_CALLBACK);
    }

    @Override
    public void loadTopicPageNoCache(long gid, int topicListType, RequestCallback callback) {
        requestMsgPage(gid, topicListType, true, true, callback);
    }

    @Override
    public void sendMessage(long gid, ChatMessage msg, MessageSendingListener callback) {
        // The listener is stored before sending, so a fast result event still finds it; a null
        // listener is not stored at all.
        if(callback!=null){
        	pendingSendListeners.put(msg, callback);
        }
        MessageSender.getInstance().sendMessage(msg);
    }

    @Override
    public void destroyMessage(long gid, ChatMessage msg, RequestCallback callback) {
        // Points at the message by its version and stamps the current time in seconds and the
        // login uid; the destroy is sent through the group-app handler with the caller's callback.
        GroupApp app = GroupApp.newBuilder().refmsg(msg.version).timestamp(TimeUtils.getCurrentSeconds())
                .uid(Ln.getLoginUid()).apptype(GroupAppType.GroupAppTypeDestroy).build();
        ModuleCallbacks.GroupAppCallbacks cb = LogTags.guildMsgAppTag.getHandlerAs(ModuleCallbacks.GroupAppCallbacks.class);
        cb.sendGroupApp(gid, app, callback);
    }

    @Override
    public void searchForums(String keyword, RequestCallback callback) {
        // The number of search results already held is used as the index, so each call asks for
        // the next 10. A null or empty keyword is logged in searchTopicsByKeyword and the callback
        // is never called.
        searchTopicsByKeyword(keyword, store.searchs.count(), 10, callback);
    }

    @Override
    public ChatMessage getMessageByRef(long gid, long ref) {
        ChatMessage refMsg = null;

        // A ref of -1 or 0 means no referenced message, so null is returned.
        if (ref == -1 || ref == 0) return refMsg;
        GroupDataKvo.GroupChatKvo item = getMessageCache(gid);
        // Revisions start at 1 and are grouped 15 per page. For example, ref 15 gives page (14 /
        // 15) + 1 = 1 and ref 16 gives page 2.
        int pageIndex = (int) ((ref - 1) / 15) + 1;
        ArrayList<ChatMessage> msgs = item.messages.get(pageIndex);
        // Only pages already loaded into the chat cache can be resolved; a missing page is logged
        // and null is returned.
        if (msgs == null) {
            Logger.error(this, "get ref for reply fail ");
            return null;
        }
        int tempIndex = (int) (ref % 15) - 1;
        // ref % 15 - 1 is -1 for the last slot of a page, so it becomes 14. Thus ref 15 maps to
        // index 14 and ref 16 to index 0.
        int targetIndex = tempIndex == -1 ? tempIndex + 15 : tempIndex;
        refMsg = msgs.get(targetIndex);
        return refMsg;
    }

    @Override
    public void hitTopic(final long gid, RequestCallback callback) {
        // Registers a hit for the login user with refmsg 0, sent straight through RequestManager
        // with no response callback.
        GroupApp app = GroupApp.newBuilder().refmsg(0L).apptype(GroupAppType.GroupAppTypeHit).appop(GroupAppOp.GroupAppOpAdd).uid(Ln.getLoginUid()).build();
        GroupAppSendReq req = GroupAppSendReq.newBuilder().gid(gid).app(app).build();
        RequestManager.create(PType.PGroupApp, SPGroupApp.PGroupAppSendReq, Ln.newBodyBuilder().groupAppSendReq(req).build()).send();
    }

    ///////////////////////////  request  /////////////////////////

    void loadTopicsByFlags(long groupId, int flags, RequestCallback callback) {
        // Sends a GroupInfo with only gid and flags set as a modify request; GroupFlagsCallback is
        // given the same groupId and flags along with the caller's callback.
        GroupInfo group = GroupInfo.newBuilder().gid(groupId).flags(flags).build();
        ModuleCallbacks.GroupOperationCallbacks cb = LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class);
        cb.modifyGroupInfo(group, new GroupFlagsCallback(this, groupId, flags, callback));

    }



    void onGroupCreated(Response response) {
        // A response without a created group is ignored; otherwise the new topic goes into the
        // parent group's current allTopic page.
        GroupInfo group = response.getBody().groupCreateRes.group;
        if (group != null) {
            JDb.JGroupInfo jgroup = JDb.JGroupInfo.create(group);
            GroupDataKvo.GroupTopicCache cache = getTopicCache(jgroup.parentgid);
            final ArrayList<JGroupInfo> list = getTopicList(jgroup.parentgid, "allTopic".hashCode(), cache.pageIndex);
            // p stops at the first topic whose sortorder is 0, so the new topic goes after the
            // leading non-zero entries. For example, sortorders [1, 1, 0] give p = 2; with no zero
            // entry the topic is appended.
            int p = 0;
            while (p < list.size()) {
                if (list.get(p).sortorder == 0) {
                    break;
                }
                p++;
            }
            list.add(p, jgroup);
            // Observers of "allTopic" are notified only after the list has changed.
            cache.notifyKvoEvent("allTopic");
        }

    }

    /** 删除topic
     *
     */
    void onGroupRemoved(long groupId, long gid, Response response) {
        // Only the currently selected page is searched, so a gid on another page, or a page never
        // loaded, is left as it is.
        GroupDataKvo.GroupTopicCache cache = getTopicCache(groupId);
        int pageIndex = cache.pageIndex;
        final ArrayList<JGroupInfo> list = cache.allTopic.get(pageIndex);
        if(list!=null){
        	for(JGroupInfo g : list){
        		if (g.gid  == gid){
        			list.remove(g);
        			cache.notifyKvoEvent("allTopic");
        			// Breaking right after remove ends the for-each loop before its iterator is
        			// advanced over the changed list, which would throw
        			// ConcurrentModificationException.
        			break;
        		}
        	}
        }
    }

    void onTopicSearchRes(final long groupId, final int type,final int page, final int sortby, int fetchs, Response response) {
        // A failed search carries no search payload and leaves the list and childcount as they are.
        if (!response.body.result.success) return;
 	    GroupDataKvo.GroupTopicCache cache = getTopicCache(groupId);
        // For the allTopic type, getTopicList creates and stores an empty page if none exists, so
        // list is the live cache slot handed to ListRefreshTask.
        final ArrayList<JGroupInfo> list = getTopicList(groupId, type, page);
        String typeId  = getListKey(groupId, type);
        Integer totalResults = response.body.groupSearchRes.totalresults;
        // childcount is updated from totalresults even when the returned page is empty.
        JDb.JGroupInfo.groupInfoByGid(groupId, null).setValue("childcount", totalResults);
        List<GroupInfo> rawList = response.getBody().groupSearchRes.groups;
        // An empty page stops here, so no list refresh, owner fetch or message request takes
        // place.
        if (EmptyUtil.isEmpty(rawList)) return;
        ArrayList<JGroupInfo> topics = new ArrayList<JGroupInfo>();
        List<Long> uids = new ArrayList<Long>();
        HashSet<Long> userIdChecker = new HashSet<Long>();
        for (GroupInfo raw : rawList) {
            JGroupInfo topic = JDb.JGroupInfo.create(raw);
            topics.add(topic);
            // The HashSet keeps each owner uid once while uids keeps first-seen order. For
            // example, owners [5, 7, 5] give uids [5, 7].
            if (!userIdChecker.contains(raw.ownerid)) {
                userIdChecker.add(raw.ownerid);
                uids.add(raw.ownerid);
            }
        }
        // The cache list is changed on the main thread, while this method itself runs on the
        // worker thread that TopicSearchCallback posts to.
        Runnable task = new ListRefreshTask(this, list, topics, cache, page, sortby, typeId);
        Ln.runOnMainThread(task);
        List<Tag> tags = new ArrayList<Tag>();
        Tag tag = Tag.newBuilder().id(1).build();
        tags.add(tag);
        UserInfo info = UserInfo.newBuilder().uid(0L).
                sex(SexType.SexType_Female).
                nick("").logourl("").titleTags(tags).build();
        // Owner uids are fetched together with the template UserInfo built just above.
        LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).fetchUserInfoList(uids, info);
        // Requests a message list for each returned topic.
        requestMsgLists(topics);
    }

    ArrayList<JGroupInfo> getTopicList(long groupId, int type, int page) {
        ArrayList<JGroupInfo> list = null;
        // Types are compared by String.hashCode, which the Java specification fixes, so callers
        // passing "allTopic".hashCode() match here. A type matching neither branch returns null.
        if (type == "allTopic".hashCode()) {
            SparseArray<ArrayList<JGroupInfo>> store = getTopicCache(groupId).allTopic;
            list = store.get(page);
            if (list == null) {
                // A page is created on first access with room for 15 topics and stored, so later
                // calls for the same page get the same list.
                list = new ArrayList<JGroupInfo>(15);
                store.put(page, list);
            }
        } else if (type == "allStickyTopic".hashCode()) {
            list = getTopicCache(groupId).allStickyTopic;
        }
        return list;
    }

    String getListKey(long groupId, int type) {
        if (type == "allTopic".hashCode()) {
            return "allTopic";
        } else if (type == "allStickyTopic".hashCode()) {
            return "allStickyTopic";
        }
        // Any unknown type falls back to "allTopic".
        return "allTopic";
    }

    int getPrevPageSize(long groupId) {
        GroupDataKvo.GroupTopicCache cache = getTopicCache(groupId);
        ArrayList<JGroupInfo> topics = cache.allTopic.get(cache.pageIndex - 1);
        int pageLength;
        if (topics == null) {
            pageLength = 15;
        } else {
            pageLength = topics.size();
        }
        // If the previous page is longer than totalPage, the negative result is clamped to 0.
        int pageSize = cache.totalPage - pageLength;
        if (pageSize <= 0) {
            pageSize = 0;
        }
        return pageSize;
    }

    int getTotalCount(long groupId) {
        GroupDataKvo.GroupTopicCache cache = getTopicCache(groupId);
        ArrayList<JGroupInfo> topics = cache.allTopic.get(cache.pageIndex);
        int pageLength;
        if (topics == null) {
            pageLength = 0;
        } else {
            pageLength = topics.size();
        }
        // An uncached current page counts as 0, so the sum then equals cache.totalPage.
        int itemSize = cache.totalPage + pageLength;
        return itemSize;
    }

    void requestTopicSearch(long gid, final int type,final int page, int sortby, int fetchs, RequestCallback callback) {
        GroupSearchReq.Builder reqBuilder = GroupSearchReq.newBuilder();
        // sortby is sent as the request index, not as a sort order; only the sticky list type adds
        // GroupSortByTop.
        reqBuilder.index(sortby).fetchs(fetchs).grouptype(GroupType.GroupTypeTopic).parentgid(gid);
        if (type == "allStickyTopic".hashCode()) {
            reqBuilder.sortby(GroupSortBy.GroupSortByTop);
        }
        GroupSearchReq req = reqBuilder.build();
        RequestManager requestX = RequestManager.create(PType.PGroup, SPGroup.PGroupSearchReq, Ln.newBodyBuilder().groupSearchReq(req).build());
        // The reply is matched by PGroupSearchRes and times out after 15000 ms.
        // TopicSearchCallback carries every request parameter so onTopicSearchRes can place the
        // results.
        requestX.setResponseCode(SPGroup.PGroupSearchRes).setType(PType.PGroup).setTimeout(15000L).
                setCallback(new TopicSearchCallback(this, callback, gid, type, page, sortby, fetchs));
        requestX.send();

    }

    void onTopicListRes(long groupId, int topicListType, int sortby, int fetchs, Response response) {
       	 GroupDataKvo.UserGroupsKvo selfCache = getMemberCache(groupId);
       	 // The member cache's hidden flag is set before the topic store is updated.
       	 selfCache.hidden = true;
       	KvoPagedList<JGroupInfo> store = getTopicStore(groupId, topicListType);
       	TopicListRes res = response.getBody().topicListRes;
       	// Wire.get substitutes the default groups list when groups is null, so the loop runs over
       	// that default instead of a null list.
       	List<GroupInfo> rawList = Wire.get(res.groups, TopicListRes.DEFAULT_GROUPS);
       	ArrayList<JGroupInfo> list = new ArrayList<JGroupInfo>();
       	for(GroupInfo raw : rawList){
       		JGroupInfo topic = JDb.JGroupInfo.create(raw);
       		list.add(topic);
       	}
       	Integer totalResults = response.body.topicListRes.totalresults;
       	// The request's starting index is passed to updateWithTotal together with the reply's
       	// totalresults.
       	store.updateWithTotal(sortby, list, totalResults);
       	requestMsgLists(list);
    }

    KvoPagedList<JGroupInfo> getTopicStore(long groupId, int topicListType) {
        GroupDataKvo.UserGroupsKvo selfCache = getMemberCache(groupId);
        KvoPagedList<JGroupInfo> store = null;
        // Only the memberTopics and ownedTopics hashes are valid. Any other type fails the
        // argument check, and memberTopics is used if that check returns.
        if (topicListType == "memberTopics".hashCode()) {
            store = selfCache.memberTopics;
        } else if (topicListType == "ownedTopics".hashCode()) {
            store = selfCache.ownedTopics;
        } else {
            Preconditions.checkArgument(false);
            store = selfCache.memberTopics;
        }
        return store;
    }

    GroupMemberRoler getRoler(long groupId, int topicListType) {
        GroupMemberRoler roler = GroupMemberRoler.GroupMemberRoler_Member;
        // The owner role is used for the owned list and the member role for every other type.
        if (topicListType == "ownedTopics".hashCode()) {
            roler = GroupMemberRoler.GroupMemberRoler_Owner;
        }
        return roler;
    }

    int getTopicStoreSize(long groupId, int topicListType) {
    	KvoPagedList<JGroupInfo> store = getTopicStore(groupId, topicListType);
        return store.count();

    }

    void requestTopicList(long groupId, final int topicListType,final int sortby, int fetchs, RequestCallback callback) {

        // A null callback fails here, before the request is built.
        Preconditions.checkArgument(callback != null);
        GroupMemberRoler roler = getRoler( groupId, topicListType);
        // groupId is sent in the uid field and sortby as the starting index; the role comes from
        // getRoler.
        TopicListReq req = TopicListReq.newBuilder().index(sortby).fetchs(fetchs).uid(groupId).grouptype(GroupType.GroupTypeTopic).roler(roler).build();
        RequestManager requestX = RequestManager.create(PType.PGroup, SPGroup.PTopicListReq, Ln.newBodyBuilder().topicListReq(req).build());
        requestX.setType(PType.PGroup).setResponseCode(SPGroup.PTopicListRes).setTimeout(15000L).
                setCallback(new TopicListCallback(this, callback, groupId, topicListType, sortby, fetchs));
        requestX.send();

    }

    public void onMsgList(GroupMsgList rawMsglist, boolean jump, boolean prefetchParents) {
        long remoteVersion = rawMsglist.revision;
        long groupId = rawMsglist.gid;
        GroupDataKvo.GroupChatKvo kvo = getMessageCache(groupId);
        // remoteVersion is stored before any early return, so a reply with revision 0 still
        // records 0 and then stops.
        kvo.setValue("remoteVersion", remoteVersion);
        if(remoteVersion == 0){
            return;
        }
        List<GroupMsg> rawList = Wire.get(rawMsglist.msgs, GroupMsgList.DEFAULT_MSGS);
        if(rawList.size() == 0 )  return;
        JGroupInfo ginfo = JGroupInfo.groupInfoByGid(groupId,null);
        // Messages are cached only for groups whose local gtype is 2.
        if(ginfo.gtype != 2 ){
            return;
        }


        // The newest revision sets totalPage, and the first message's revision picks the page. For
        // example, revision 32 gives totalPage 3, and a first message at revision 31 lands on page
        // 3.
        int pageSize = revisionToPage(remoteVersion);
        int page = revisionToPage(rawList.get(0).revision);
        int offset = (int) (remoteVersion % 15);
        kvo.setValue("totalPage", pageSize);
        ArrayList<ChatMessage> msgList = new ArrayList<ChatMessage>(rawList.size());
        HashSet<Integer> parentCaches = new HashSet<Integer>();
        for (GroupMsg raw : rawList) {
            ChatMessage msg = ChatMessage.fromGroupProto(raw, groupId);
            msgList.add(msg);
            // With prefetchParents set, each page holding a referenced message that is not cached
            // yet is requested once per batch, with parentCaches preventing duplicates. Those
            // requests pass false for prefetch, so the prefetching does not recurse.
            if (prefetchParents) {
                if (raw.refmsg != null  && raw.refmsg != 0L) {
                    int otherPage = revisionToPage(raw.refmsg);
                    if (otherPage != page && !parentCaches.contains(otherPage)) {
                        if (kvo.messages.get(otherPage) == null) {
                            parentCaches.add(otherPage);
                            requestMsgPage(groupId, otherPage,  false, false, null);
                        }
                    }

                }
            }

        }
        // Appending to kvo.messages and notifying its observers happens on the main thread.
        Runnable task = new MessageListTask(this, kvo, page, msgList, jump);
        Ln.runOnMainThread(task);

    }

    public long pageToRevision(int page) {
        // Returns the first revision of a page, the inverse of revisionToPage: page 1 gives 1 and
        // page 3 gives 31.
        return (page - 1) * 15 + 1;
    }

    @Override
    public int revisionToPage(long revision) {
        // Ceiling division by 15: revisions 1 to 15 give page 1, revision 16 gives page 2, and
        // revision 0 gives page 0.
        return (int) ((revision + 15L - 1L) / 15L);
    }

    GroupMsgReq buildMsgReq(long groupId, int pageIndex) {
        // Asks for 15 messages starting at the page's first revision.
        return GroupMsgReq.newBuilder().gid(groupId).revision(pageToRevision(pageIndex)).fetchs(15).build();
    }

    void requestMsgPage(long groupId, int pageIndex, boolean jump, boolean withParents, RequestCallback callback) {
        GroupMsgReq item = buildMsgReq(groupId, pageIndex);
        sendMsgListReq(groupId, pageIndex, item, jump, withParents, callback);
    }

    void sendMsgListReq(long groupId, int pageIndex, GroupMsgReq item, boolean jump, boolean prefetchParents, RequestCallback callback) {

        // Sends a one-group list request; GroupListCallback carries the jump and prefetch flags
        // into onGroupMsgListRes.
        final List<GroupMsgReq> reqs = new ArrayList<GroupMsgReq>();
        reqs.add(item);
        GroupMsgListReq.Builder reqBuilder = GroupMsgListReq.newBuilder();
        reqBuilder.groups(reqs);
        RequestManager requestX = RequestManager.create(PType.PGroupMsg, SPGroupMsg.PGroupMsgListReq,
                Ln.newBodyBuilder().groupMsgListReq(reqBuilder.build()).build());

        requestX.setType(PType.PGroupMsg).setResponseCode(SPGroupMsg.PGroupMsgListRes).setTimeout(15000L).
                setCallback(new GroupListCallback(this, jump, prefetchParents, callback));
        requestX.send();
    }

    void requestBbsPage(int index, RequestCallback callback) {

        // Searches BBS groups at the given index, 15 per page; GroupSearchCallback carries the
        // index for onForumSearchRes.
        GroupSearchReq req = GroupSearchReq.newBuilder().grouptype(GroupType.GroupTypeBBS).index(index).fetchs(15).build();
        ModuleCallbacks.GroupOperationCallbacks cb = LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class);
        cb.searchGroups(req, new GroupSearchCallback(this, callback, index));

    }

    void onForumSearchRes(int sortby, int fetchs, GroupSearchRes searchRes) {
        List<GroupInfo> groups = Wire.get(searchRes.groups, GroupSearchRes.DEFAULT_GROUPS);
        ArrayList<JGroupInfo> rawGroups = new ArrayList<JGroupInfo>();
        for (GroupInfo group : groups) {
            JGroupInfo item = JGroupInfo.create(group);
            rawGroups.add(item);
            // Each forum gets its own child-group count request with no callback, which
            // GroupInfoCallback tolerates.
            requestChildGroups(item.gid, null);
        }
        // The forum list is updated with the index and totalresults, then saving the converted
        // groups is posted to JDb.
        store.forums.updateWithTotal(sortby, rawGroups, searchRes.totalresults);
        JDb.post(new SaveForumGroupTask(this, rawGroups));
    }

    public void searchTopicsByKeyword(String keyword, Integer sortby, Integer fetchs, RequestCallback callback) {
        if (keyword == null || keyword.isEmpty()) {
            Logger.error(this, "EROOR KEYWORD, KEYWORD IS EMPTY");
            return;
        }
        GroupSearchReq req = GroupSearchReq.newBuilder().keyword(keyword)
                .index(sortby).fetchs(fetchs).grouptype(GroupType.GroupTypeTopic).build();
        ModuleCallbacks.GroupOperationCallbacks cb = LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class);
        cb.searchGroups(req, new GroupListSearchCallback(this, callback, sortby));
    }




    public void onGroupMsgListRes(Response response, boolean jumpPage, boolean prefetchParents) {
        GroupMsgListRes res = response.getBody().groupMsgListRes;
        // Lists are processed only when the result succeeded and msglists is present; each list
        // goes through onMsgList with the same jump and prefetch flags.
        if (res.result.success && res.msglists != null) {
            for (GroupMsgList rawList : res.msglists) {
                onMsgList(rawList, jumpPage, prefetchParents);
            }
        }
    }

    public void requestMsgLists(List<JGroupInfo> topics) {
        List<GroupMsgReq> reqs = new ArrayList<GroupMsgReq>();
        GroupMsgListReq.Builder builder = GroupMsgListReq.newBuilder();
        for (JGroupInfo topic : topics) {
            // Each topic is requested with revision 0 and fetchs 0.
            GroupMsgReq topicItem = GroupMsgReq.newBuilder().gid(topic.gid).revision(0L).fetchs(0).build();
            reqs.add(topicItem);
        }
        builder.groups(reqs);
        GroupMsgListReq req = builder.build();
        // No request is sent for an empty topic list.
        if (req.groups == null || req.groups.size() == 0) {
            return;
        } else {
            RequestManager request = RequestManager.create(PType.PGroupMsg, SPGroupMsg.PGroupMsgListReq,
                    Ln.newBodyBuilder().groupMsgListReq(req).build());
            request.setTimeout(15000L).setResponseCode(SPGroupMsg.PGroupMsgListRes);
            // GroupMsgListCallback handles the reply, and no caller callback is involved.
            request.setCallback(new GroupMsgListCallback(this));
            request.send();
        }

    }

}
