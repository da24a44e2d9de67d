/*
 * Keeps per-group and per-user message windows, send caches and database records in step with the
 * server by revision. Each list response is split into per-conversation tasks posted with
 * JDb.post. For groups, the converted batch is then merged into the window on the main thread, and
 * follow-up requests are gathered into one shared list. groupRevisions and userRevisions hold
 * target revisions while a fetch is outstanding and are replayed after login. Send results move a
 * message between its send cache, its window and the database. Records to keep are batched in
 * pending lists, which a task scheduled three seconds after the first record handles.
 */
package unnamed;

import android.util.Log;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.msg.MessageTypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import protocol.GroupMsgList;
import protocol.GroupMsgListReq;
import protocol.GroupMsgListRes;
import protocol.GroupMsgReq;
import protocol.PType;
import protocol.SPGroupMsg;
import protocol.SPUserMsg;
import protocol.UserMsgList;
import protocol.UserMsgListReq;
import protocol.UserMsgListRes;
import protocol.UserMsgReq;

public class MessageSyncManager {
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static MessageSyncManager instance = null;
	private boolean debugEnabled = false;
	/**
	 * Guards pendingGroupMsgs; userLock plays the same part for pendingUserMsgs.
	 */
	private Object groupLock = new Object();
	private Object userLock = new Object();
	/**
	 * Null means no batch is open and no delayed task is scheduled; the first cached record
	 * creates it.
	 */
	private List<JDb.JGroupMessage> pendingGroupMsgs;
	private List<JDb.JUserMessage> pendingUserMsgs;
	private ChatStateStore groupStore;
	private UserMsgStore userStore;
	/**
	 * Maps a group id to the target revision of an outstanding fetch. fetchGroupMsgs never stores
	 * -1 here, and while an id is present, new targets only overwrite it instead of sending.
	 */
	ConcurrentHashMap<Long, Long> groupRevisions;
	ConcurrentHashMap<Long, Long> userRevisions;

	private MessageSyncManager() {
		groupStore = ModuleHolders.guildMsgHolder.getAs(ChatStateStore.class);
		userStore = ModuleHolders.userMsgHolder.getAs(UserMsgStore.class);
		groupRevisions = new ConcurrentHashMap<Long, Long>();
		userRevisions = new ConcurrentHashMap<Long, Long>();
	}

	public static MessageSyncManager getInstance() {
		if (instance == null)
			instance = new MessageSyncManager()	;
		return instance;
	}

	public void registerListeners() {
        Response.register(this);
        LogHelper.logDebug(this);
	}

	/** Re-sends the pending revision fetches after login. */
    @FwEventAnnotation(event = "E_LoginSuccessful")
    public void onLoginSuccessful(EventCenter.EventArgs arg) {
    	//group
    	if(groupRevisions.size() > 0){
    		// Entries are copied and the map cleared before refetching, because fetchGroupMsgsFrom
    		// sends nothing while the id is still present. For example, with {7→120} the clear
    		// lets fetchGroupMsgsFrom(7, 120) build a request and record 120 again.
    		List<Map.Entry<Long, Long>> reqs = new ArrayList<Map.Entry<Long, Long>>();
    		reqs.addAll(groupRevisions.entrySet());
    		groupRevisions.clear();
    		
    		for (Map.Entry<Long, Long> entry : reqs) {
    			fetchGroupMsgsFrom(entry.getKey(), entry.getValue());
			}
    	}
    	
        //user
    	if(userRevisions.size() > 0){
    		List<Map.Entry<Long, Long>> reqs = new ArrayList<Map.Entry<Long, Long>>();
    		reqs.addAll(userRevisions.entrySet());
    		userRevisions.clear();
    		
    		for (Map.Entry<Long, Long> entry : reqs) {
    			fetchUserMsgsFrom(entry.getKey(), entry.getValue());
			}
    	}
    }

	@FwEventAnnotation(event = "E_DataCenter_UserDBChanged")
	public void onUserDBChange(EventCenter.EventArgs arg) {
		resetCaches();
	}

	/**
	 * After the clears, the getters rebuild empty windows and caches lazily on next access, and no
	 * outstanding target survives the database change.
	 */
	private void resetCaches() {
		LogTags.pushTag.getHandlerAs(ModuleCallbacks.SimpleCallbacks.class).enterBlockMode();
		
		groupStore.gidMsgContainerMap.clear();
		groupStore.gidSendMsgCache.clear();
		groupRevisions.clear();
		
		userStore.uidMsgContainerMap.clear();
		userStore.uidSendMsgCache.clear();
		userRevisions.clear();
		LogTags.pushTag.getHandlerAs(ModuleCallbacks.SimpleCallbacks.class).leaveBlockMode();
	}
	
	/**
	 * The next getGroupMsgContainer or getGroupSendCache call for this id creates fresh empty
	 * instances.
	 */
	public void removeGroupCache(Long gid){
		groupStore.gidMsgContainerMap.remove(gid);
		groupStore.gidSendMsgCache.remove(gid);
		groupRevisions.remove(gid);
	}
	
	/**
	 * Routes a send result to the group or user handler.
	 */
	public void onGroupMessageSent(MessageTypes.MessageSendResult result,
			ChatMessage message, Long responseVersion) {
		if (message.isGroupMessage()) {
			handleGroupSendResult(result, message, responseVersion);
		} else {
			Preconditions.check(message.isUserMessage());
			handleUserSendResult(result, message, responseVersion);
		}
		// This event is sent for both kinds, after the matching handler has run.
		TimedModule.sendEvent("E_GuildMsg_SendingResult", result,
				message);
	}

	private void handleGroupSendResult(MessageTypes.MessageSendResult result,
			ChatMessage message, Long responseVersion) {
		// True when the message came from the send cache as a first send, which has not yet been
		// shown in the window; otherwise it must already be in the window as a resend.
		boolean inResendCache = false;
		MessageList cache = getGroupSendCache(message.groupId);
		MessageWindow container = getGroupMsgContainer(message.groupId);
		if (cache.removeMessage(message) != null) {
			inResendCache = true;
		} else if (!container.contains(message)) {
			Logger.error(this, "sending msg can't find");
			Preconditions.check(false);
			return;
		}
		// A failed first send takes the window's latest version and is appended so it shows at the
		// end; in both cases its record joins the delayed batch write.
		switch (result) {
		case MessageSendResult_failed:
		case MessageSendResult_timeout:
			message.setSendState(2); // failed
			if (inResendCache) {
				message.version = container.getLatestVersion();
				message.groupMessage.version = message.version;
				container.appendMessage(message);
			}
			cacheGroupMessage(message.groupId, message.groupMessage);

			break;
		case MessageSendResult_success:
			// A resend is removed from the window and its old record deleted, both directly and
			// through a MessageDeleter task, before it is stored again with the server's version.
			if (!inResendCache) {
				container.removeMessage(message);
				saveGroupSendMessage(message.groupId, message);
				Ln.getLocalDb().delete(message.groupMessage);//从本地DB中删除
			}
			// The server's version and a zero seq go on both the chat message and its record, so
			// the saved row and the window agree.
			message.setSendState(0); // sent
			message.seq = 0;
			message.version = responseVersion;
			message.groupMessage.version = responseVersion;
			message.groupMessage.seq = 0;
			Ln.getLocalDb().save(message.groupMessage);
			insertGroupMessageInOrder(message);
			break;
		}
		// The window is always notified; the send cache is notified only when a message was taken
		// from it.
		container.notifyKvoEvent("mList");
		if (inResendCache) {
			cache.notifyKvoEvent("mList");
		}
		TimedModule.sendEvent("E_GuildMsg_SendingListChanged",
				message.groupId);
	}
	
	/**
	 * Mirrors the group handler on user windows and caches, looked up by message.groupId; on a
	 * successful resend the old record is deleted only directly.
	 */
	private void handleUserSendResult(MessageTypes.MessageSendResult result,
			ChatMessage message, Long responseVersion) {
		boolean inResendCache = false;
		MessageList cache = getUserSendCache(message.groupId);
		MessageWindow container = getUserMsgContainer(message.groupId);
		if (cache.removeMessage(message) != null) {
			inResendCache = true;
		} else if (!container.contains(message)) {
			Logger.error(this, "sending msg can't find");
			Preconditions.check(false);
			return;
		}
		switch (result) {
		case MessageSendResult_failed:
		case MessageSendResult_timeout:
			message.setSendState(2); // failed
			if (inResendCache) {
				message.version = container.getLatestVersion();
				message.userMessage.version = message.version;
				container.appendMessage(message);
			}
			cacheUserMessage(message.groupId, message.userMessage);

			break;
		case MessageSendResult_success:
			if (!inResendCache) {
				container.removeMessage(message);
				Ln.getLocalDb().delete(message.userMessage);
			}
			message.setSendState(0); // sent
			message.seq = 0;
			message.version = responseVersion;
			message.userMessage.version = responseVersion;
			message.userMessage.seq = 0;
			Ln.getLocalDb().save(message.userMessage);
			insertUserMessageInOrder(message);
			break;
		}
		container.notifyKvoEvent("mList");
		if (inResendCache) {
			cache.notifyKvoEvent("mList");
		}
		TimedModule.sendEvent("E_UserMsg_SendingListChanged",
				message.groupId);
	}

	private void insertGroupMessageInOrder(ChatMessage message) {
		MessageWindow container = getGroupMsgContainer(message.groupId);
		// Appends only when the message is exactly the next version. With the latest version at
		// 41, version 42 is appended, while 44 leaves a gap and triggers a -1 refetch, which is
		// not recorded as pending.
		if (message.version == container.getLatestVersion() + 1) {
			container.appendMessage(message);
		} else {
			fetchGroupMsgsFrom(message.groupId, -1L);
		}
	}
	
	private void insertUserMessageInOrder(ChatMessage message) {
		MessageWindow container = getUserMsgContainer(message.groupId);
		if (message.version == container.getLatestVersion() + 1) {//保证按顺序存消息
			container.appendMessage(message);
		} else {
			fetchUserMsgsFrom(message.groupId, -1L);
		}
	}

	public void onSendMessageAdded(ChatMessage addMessage) {
		if (addMessage.isGroupMessage()) {
			addGroupSendingMessage(addMessage);
		} else {
			Preconditions.check(addMessage.isUserMessage());
			addUserSendingMessage(addMessage);
		}
	}
	
	private void addGroupSendingMessage(ChatMessage addMessage) {
		// A first send has version 0 and is not in failed state 2, so it waits in the send cache.
		// Anything else, such as a failed message being resent, is already in the window and is
		// only marked as sending with state 1.
		if (addMessage.version == 0 && addMessage.getSendState() != 2) {
			// if not sent out by user resending
			MessageList cache = getGroupSendCache(addMessage.groupId);
			cache.addMessage(addMessage);
			cache.notifyKvoEvent("mList");
		} else {
			// resend it directly
			addMessage.setSendState(1);
			MessageWindow container = getGroupMsgContainer(addMessage.groupId);
			container.notifyKvoEvent("mList");
		}
		TimedModule.sendEvent("E_GuildMsg_SendingListChanged",
				addMessage.groupId);
	}
	
	private void addUserSendingMessage(ChatMessage addMessage) {
		if (addMessage.version == 0	&& addMessage.getSendState() != 2) {
			// if not sent out by user resending
			MessageList cache = getUserSendCache(addMessage.groupId);
			cache.addMessage(addMessage);
			cache.notifyKvoEvent("mList");
		} else {
			// resend it directly
			addMessage.setSendState(1);
			MessageWindow container = getUserMsgContainer(addMessage.groupId);
			container.notifyKvoEvent("mList");
		}
		TimedModule.sendEvent("E_UserMsg_SendingListChanged",
				addMessage.groupId);
	}

	/**
	 * Runs off the main thread. The one fetchReqs list goes to every save task and then to the
	 * fetch task posted after them, so follow-up requests from all batches can be gathered
	 * together.
	 */
	@ProtoHandler(type = 5, subType = 1, mainThread = false)
	public void onGroupMsgListRes(Response response) {
		Log.d("time", "onGroupMsgListRes start = " + System.currentTimeMillis());
		GroupMsgListRes res = response.getBody().groupMsgListRes;
		if (res.result.success && res.msglists != null) {
			List<GroupMsgReq> fetchReqs = newGroupReqList();
			for (GroupMsgList msgList : res.msglists) {
				saveGroupMsgList(msgList, fetchReqs);
			}
			dispatchGroupMsgReqs(fetchReqs);
			if (debugEnabled) {
				Logger.debug(this, "[MSGREV] GROUP MSG RES" + res.toString());
			}
		} else {
			Logger.error(this, "get group msg list failed");
		}
		Log.d("time", "onGroupMsgListRes end = " + System.currentTimeMillis());
	}

	public void saveGroupMsgList(GroupMsgList msgList,
			List<GroupMsgReq> fetchReqs) {
		long startRevision = msgList.revision;
		long gid = msgList.gid;
		// A batch with revision 0 or no message list is skipped, so it adds nothing to fetchReqs.
		if (startRevision != 0 && msgList.msgs != null) {
			JDb.post(new GroupMsgSaveTask(this, msgList, gid, startRevision, fetchReqs));
		}
	}

	private List<GroupMsgReq> newGroupReqList() {
		return new ArrayList<GroupMsgReq>();
	}

	private void dispatchGroupMsgReqs(List<GroupMsgReq> fetchReqs) {
		JDb.post(new GroupMsgFetchTask(this,fetchReqs));
	}


	void applyGroupMessages(long gid, MessageWindow msgContainer,
			List<JDb.JGroupMessage> all) {
		if (all.size() == 0) {
			return;
		}
		List<ChatMessage> chatMsgs = new ArrayList<ChatMessage>(all.size());
		for (JDb.JGroupMessage msg : all) {
			chatMsgs.add(ChatMessage.fromGroupMessage(msg));
		}
		// Only the merge status fields decide the outcome. A positive lastSeen.second only logs a
		// warning. Otherwise, a positive lastAck.second with 9 or more messages replaces the
		// window's whole list, and the window is notified only when the status ends as done.
		MessageTypes.MessageStatus status = msgContainer.mergeMessages(chatMsgs);
		if (status.lastSeen.second > 0) {
			Logger.warn(this, "message left hole is too large ! !");
		} else {
			if (status.lastAck.second > 0) {
				// a batch of at least 9 replaces the window's messages
				if (chatMsgs.size() >= 9) {
					msgContainer.setMessages(chatMsgs);
					status.done = true;
				}
			}
			if (status.done) {
				msgContainer.notifyKvoEvent("mList");
			}
		}
	}

	@ProtoHandler(type = 3, subType = 1, mainThread = false)
	public void onUserMsgListRes(Response response) {
		Log.d("time", "onUserMsgListRes start = " + System.currentTimeMillis());
		// Mirrors the group handler; user batches go to UserMsgLoader and the gathered requests to
		// UserMsgListLoader.
		UserMsgListRes res = response.getBody().userMsgListRes;
		if (res.result.success && res.msglists != null) {
			List<UserMsgReq> fetchReqs = newUserReqList();
			for (UserMsgList msgList : res.msglists) {
				saveUserMsgList(msgList, fetchReqs);
			}
			dispatchUserMsgReqs(fetchReqs);
			if (debugEnabled) {
				Logger.debug(this, "[MSGREV] USER MSG RES" + res.toString());
			}
		} else {
			Logger.error(this, "get group msg list failed");
		}
		Log.d("time", "onUserMsgListRes end = " + System.currentTimeMillis());
	}
	
	public void saveUserMsgList(UserMsgList msgList,
			List<UserMsgReq> fetchReqs) {
		long startRevision = msgList.revision;
		long uid = msgList.uid;
		if (startRevision != 0 && msgList.msgs != null) {
			JDb.post(new UserMsgLoader(this, msgList, uid, startRevision, fetchReqs));
		}
	}
	
	private List<UserMsgReq> newUserReqList() {
		return new ArrayList<UserMsgReq>();
	}

	private void dispatchUserMsgReqs(List<UserMsgReq> fetchReqs) {
		JDb.post(new UserMsgListLoader(this,fetchReqs));
	}

	void applyUserMessages(long uid, MessageWindow msgContainer,
			List<JDb.JUserMessage> all) {
		if (all.size() == 0) {
			return;
		}
		List<ChatMessage> chatMsgs = new ArrayList<ChatMessage>(all.size());
		for (JDb.JUserMessage msg : all) {
			chatMsgs.add(ChatMessage.fromUserMessage(msg));
		}
		// Same decisions as applyGroupMessages, except that a positive lastSeen.second also fails
		// the precondition check.
		MessageTypes.MessageStatus status = msgContainer.mergeMessages(chatMsgs);
		if (status.lastSeen.second > 0) {
			Logger.error(this, "message left hole is too large ! !");
			Preconditions.check(false);
		} else {
			if (status.lastAck.second > 0) {
				// a batch of at least 9 replaces the window's messages
				if (chatMsgs.size() >= 9) {
					msgContainer.setMessages(chatMsgs);
					status.done = true;
				}
			}
			if (status.done) {
				msgContainer.notifyKvoEvent("mList");
			}
		}
	}
	
	public void fetchGroupMsgs(Long gid, Long latestRevision,
			List<GroupMsgReq> groupReqs) {
		// while a revision is pending for the group, only the target revision is updated
		if(!groupRevisions.containsKey(gid) || latestRevision == -1L){
			// A -1 call always builds a request and never records a target. For example, with
			// group 7 not pending, fetchGroupMsgs(7, 120, null) sends at once and records 120, and
			// a later call with 130 only overwrites the entry.
			GroupMsgReq req = buildGroupFetchReqFrom(gid, latestRevision);
			addGroupReq(req, groupReqs);
			// The target is recorded even when the builder returned null because the window is
			// already at or past it.
			if(latestRevision != -1L)
				groupRevisions.put(gid, latestRevision);
		}else{
			groupRevisions.put(gid, latestRevision);
		}
	}

	public void fetchGroupMsgsFrom(Long gid, Long latestRevision) {
		fetchGroupMsgs(gid, latestRevision, null);
	}

	public void addGroupReq(GroupMsgReq req, List<GroupMsgReq> reqs) {
		// A null request is ignored; with no shared list, the request is sent at once as a
		// single-group list request.
		if (req != null) {
			if (reqs != null) {
				reqs.add(req);
			} else {
				List<GroupMsgReq> groups = new ArrayList<GroupMsgReq>();
				groups.add(req);
				GroupMsgListReq.Builder builder = GroupMsgListReq.newBuilder();
				builder.groups(groups);
				sendGroupMsgListReq(builder.build());
			}
		}
	}
	
	public void fetchAllGroupMsgs(Iterator<JDb.JGroupInfo> iterator) {
		List<GroupMsgReq> reqs = new ArrayList<GroupMsgReq>();
		GroupMsgListReq.Builder req = GroupMsgListReq.newBuilder();
		while (iterator.hasNext()) {
			JDb.JGroupInfo info = iterator.next();
			// Each group is asked from its latest known version with count 0, and nothing is
			// recorded in groupRevisions; an empty iterator sends nothing because
			// sendGroupMsgListReq ignores an empty list.
			GroupMsgReq fetchReq = buildGroupFetchReqFrom(info.gid, -1L);
			if (fetchReq != null) {
				reqs.add(fetchReq);
			}
		}
		req.groups(reqs);
		sendGroupMsgListReq(req.build());
	}

	void sendGroupMsgListReq(GroupMsgListReq req) {
		// A null or empty group list sends no request.
		if (req.groups != null && req.groups.size() != 0) {
			RequestManager
					.create(PType.PGroupMsg, SPGroupMsg.PGroupMsgListReq,
							Ln.newBodyBuilder()
									.groupMsgListReq(req).build()).send();
			Logger.info(this, "[MSGSYNC] GROUP " + req.toString());
		}
	}

	public void requestLatestGroupMsgs(RequestManager.RequestCallback baseCallback) {
		// Targets the current chat group only and asks for messages below the window's oldest
		// version, with a 15 second timeout and the caller's callback; nothing is sent when the
		// builder returns null.
		GroupMsgReq preReq = buildGroupFetchReq(Ln
				.peekChatGid());
		if (preReq != null) {
			List<GroupMsgReq> reqs = new ArrayList<GroupMsgReq>();
			reqs.add(preReq);
			GroupMsgListReq msgListReq = GroupMsgListReq.newBuilder()
					.groups(reqs).build();
			RequestManager
					.create(PType.PGroupMsg, SPGroupMsg.PGroupMsgListReq,
							Ln.newBodyBuilder()
									.groupMsgListReq(msgListReq).build())
					.setType(PType.PGroupMsg).setRequestCode(SPGroupMsg.PGroupMsgListReq)
					.setType(PType.PGroupMsg).setResponseCode(SPGroupMsg.PGroupMsgListRes)
					.setTimeout(15*1000L).setCallback(baseCallback).send();
		}
	}

	/**
	 * With an oldest version of 30, the count is min(29, 9) = 9 and the start is 21; with 5, the
	 * count is 4 and the start is 1. An oldest version of 1 or less gives null.
	 */
	private GroupMsgReq buildGroupFetchReq(Long gid) {
		long lastMsgId = getGroupMsgCount(gid);
		long fetchCount = Math.min(lastMsgId - 1, 9);
		return fetchCount <= 0 ? null : GroupMsgReq.newBuilder().gid(gid)
				.revision(Long.valueOf(lastMsgId - fetchCount))
				.fetchs(Integer.valueOf((int) fetchCount)).build();
	}

	private GroupMsgReq buildGroupFetchReqFrom(Long gid, Long revision) {
		long lastVersion = getGroupLatestVersion(gid);
		// With the latest version at 100, target 100 or lower returns null; -1 never does.
		if (lastVersion >= revision && revision != -1L) {
			return null;
		}
		long startVersion = lastVersion + 1;
		int fetchCount = (int) (revision - lastVersion);
		if (revision == -1L) {
			// no target revision: ask from the latest known version without a count
			fetchCount = 0;
			startVersion = lastVersion;
		} else if (fetchCount >= 9) {
			fetchCount = 9;
			startVersion = revision - fetchCount + 1;
		} else {
			// With the latest version at 100 and target 104, the start is 101 and the count is 4 +
			// 10 = 14.
			fetchCount = fetchCount + 10;
		}
		return newGroupReq(gid, startVersion, fetchCount);
	}
	
	private GroupMsgReq newGroupReq(Long gid, Long startVersion, int fetchCount) {
		return GroupMsgReq.newBuilder().gid(gid).revision(startVersion)
				.fetchs(fetchCount).build();
	}

	public MessageWindow getGroupMsgContainer(long gid) {
		// Never returns null: the first access creates and stores a group window of type 1; user
		// windows use type 2.
		MessageWindow container = groupStore.gidMsgContainerMap.get(gid);
		if (container == null) {
			container = new MessageWindow(gid, 1);
			groupStore.gidMsgContainerMap.put(gid, container);
		}
		return container;
	}

	public MessageList getGroupSendCache(long gid) {
		MessageList cache = groupStore.gidSendMsgCache.get(gid);
		if (cache == null) {
			cache = new MessageList(gid, 1L);
			groupStore.gidSendMsgCache.put(gid, cache);
		}
		return cache;
	}

	public MessageWindow getUserMsgContainer(long uid) {
		MessageWindow container = userStore.uidMsgContainerMap.get(uid);
		if (container == null) {
			container = new MessageWindow(uid, 2);
			userStore.uidMsgContainerMap.put(uid, container);
		}
		return container;
	}
	
	public MessageList getUserSendCache(long uid) {
		MessageList cache = userStore.uidSendMsgCache.get(uid);
		if (cache == null) {
			cache = new MessageList(uid, 2L);
			userStore.uidSendMsgCache.put(uid, cache);
		}
		return cache;
	}

	private long getGroupLatestVersion(long gid) {
		MessageWindow container = getGroupMsgContainer(gid);
		// An unloaded window falls back to the version in the group notice, or to 0 when there is
		// none.
		if (container.isLoaded()) {
			return container.getLatestVersion();
		} else {
			JDb.JGroupMessageNotice status = Ln.getGroupChatController().getGroupNotice(gid);
			return status != null ? status.version : 0;
		}
	}

	private long getGroupMsgCount(long gid) {
		MessageWindow container = getGroupMsgContainer(gid);
		// Returns the window's oldest version, which buildGroupFetchReq treats as the upper end of
		// the backward fetch.
		return container.getOldestVersion();
	}
	
	/**-------------------------- start user req methods---------------------------------*/
	
	
    public void fetchUserMsgsFrom(Long uid, Long latestRevision){
    	fetchUserMsgs(uid, latestRevision, null);
    }

    public void fetchUserMsgs(Long uid, Long latestRevision, List<UserMsgReq> userReqs){
    	// Same pending-target rules as fetchGroupMsgs, applied to userRevisions.
    	if(!userRevisions.containsKey(uid) || latestRevision == -1L){
	    	UserMsgReq req = buildUserFetchReqFrom(uid, latestRevision);
			addUserReq(req, userReqs);
			if(latestRevision != -1L)
				userRevisions.put(uid, latestRevision);
		}else{
			userRevisions.put(uid, latestRevision);
		}
    }

    public void addUserReq(UserMsgReq req, List<UserMsgReq> reqs){
        if(req != null){
            if(reqs != null){
                reqs.add(req);
            }else{
                List<UserMsgReq> users = new ArrayList<UserMsgReq>();
                users.add(req);
                UserMsgListReq.Builder builder = UserMsgListReq.newBuilder();
                builder.users(users);
                sendUserMsgListReq(builder.build());
            }
        }
    }

    public void fetchAllUserMsgs(Iterator<JDb.JContactInfo> iterator){
        List<UserMsgReq> reqs = new ArrayList<UserMsgReq>();
        UserMsgListReq.Builder req = UserMsgListReq.newBuilder();
        while (iterator.hasNext()) {
            JDb.JContactInfo info = iterator.next();
            // As for groups, each contact is asked from its latest known version, and nothing is
            // recorded.
            UserMsgReq fetchReq = buildUserFetchReqFrom(info.uid, -1L);
            if (fetchReq != null) {
                reqs.add(fetchReq);
            }
        }
        req.users(reqs);
        sendUserMsgListReq(req.build());
    }

    void sendUserMsgListReq(UserMsgListReq req){
        if (req.users != null && req.users.size() != 0) {
            RequestManager.create(PType.PUserMsg, SPUserMsg.PUserMsgListReq,
                    Ln.newBodyBuilder()
                            .userMsgListReq(req).build()).send();
            Logger.info(this, "[MSGSYNC] USER " + req.toString());
        }
    }

    public void requestLatestUserMsgs(RequestManager.RequestCallback baseCallback){
        UserMsgReq preReq = buildUserFetchReq(Ln
                .peekChatUid());
        if (preReq != null) {
            List<UserMsgReq> reqs = new ArrayList<UserMsgReq>();
            reqs.add(preReq);
            UserMsgListReq msgListReq = UserMsgListReq.newBuilder()
                    .users(reqs).build();
            RequestManager
                    .create(PType.PUserMsg, SPUserMsg.PUserMsgListReq,
                            Ln.newBodyBuilder()
                                    .userMsgListReq(msgListReq).build())
                    .setType(PType.PUserMsg).setRequestCode(SPUserMsg.PUserMsgListReq)
                    .setType(PType.PUserMsg).setResponseCode(SPUserMsg.PUserMsgListRes)
                    .setTimeout(15*1000L).setCallback(baseCallback).send();
        }
    }

    private UserMsgReq buildUserFetchReq(Long uid) {
        // Same arithmetic as buildGroupFetchReq, applied to the user window's oldest version.
        long lastMsgId = getUserMsgCount(uid);
        long fetchCount = Math.min(lastMsgId - 1, 9);
        return fetchCount <= 0 ? null : UserMsgReq.newBuilder().uid(uid)
                .revision(Long.valueOf(lastMsgId - fetchCount))
                .fetchs(Integer.valueOf((int) fetchCount)).build();
    }

    private UserMsgReq buildUserFetchReqFrom(Long uid, Long revision) {
        long lastVersion = getUserLatestVersion(uid);
        // Same range rules and worked numbers as buildGroupFetchReqFrom, using the user window or
        // the user message notice.
        if (lastVersion >= revision && revision != -1L) {
            return null;
        }
        long startVersion = lastVersion + 1;
        int fetchCount = (int) (revision - lastVersion);
        if(revision == -1L){
            // no target revision: ask from the latest known version without a count
            fetchCount = 0;
            startVersion = lastVersion;
        }else if (fetchCount >= 9) {
            fetchCount = 9;
            startVersion = revision - fetchCount + 1;
        } else {
            fetchCount = fetchCount + 10;
        }
        return newUserReq(uid, startVersion, fetchCount);
    }

    private UserMsgReq newUserReq(Long uid, Long startVersion, int fetchCount) {
        return UserMsgReq.newBuilder().uid(uid).revision(startVersion)
                .fetchs(fetchCount).build();
    }
    
    private long getUserLatestVersion(long uid) {
    	MessageWindow container = getUserMsgContainer(uid);
		if (container.isLoaded()) {
			return container.getLatestVersion();
		} else {
			JDb.JUserMessageNotice status = Ln.getGroupChatController().getUserMessageNotice(uid);
			return status != null ? status.version : 0;
		}
    }
    
    private long getUserMsgCount(long uid) {
        MessageWindow container = getUserMsgContainer(uid);
        return container.getOldestVersion();
    }

	/**------------------------------end user------------------------------------*/
	
	
	
	/**--------------------------------------DB operations----------------------------------*/

    /**
     * Queues the group or user record of the message for a delayed batch write.
     */
	public void saveGroupMessage(Long gid, ChatMessage msg) {
		if (msg.isGroupMessage())
			cacheGroupMessage(gid, msg.groupMessage);
		else {
			Preconditions.check(msg.isUserMessage());
			cacheUserMessage(gid, msg.userMessage);
		}
	}

	public void cacheGroupMessage(Long gid, JDb.JGroupMessage msg) {
		synchronized (groupLock) {
			Log.d("tthread","save2 == " + Thread.currentThread().getName());
			// The first record after a batch closes creates the list and schedules one
			// MessageSyncTask three seconds later, and later records join it. Records cached at 0
			// s, 1 s and 2.5 s therefore fall in one batch.
			if (pendingGroupMsgs == null) {
				pendingGroupMsgs = Collections.synchronizedList(new ArrayList<JDb.JGroupMessage>());
				pendingGroupMsgs.add(msg);
				scheduleGroupFlush();
			}else{
				pendingGroupMsgs.add(msg);
			}
		}
	}
	
	private void scheduleGroupFlush(){
		Ln.postDelayedOnThread(Ln.RunnbaleThread.WorkingThread, new MessageSyncTask(this), 3*1000L);
	}
	
	final void flushGroupMessages(){
		synchronized (groupLock) {
			// The list is copied and cleared under the lock, so the next cacheGroupMessage opens a
			// new batch and schedules a new delayed task; the copy goes to GroupMsgSaver.
			ArrayList<JDb.JGroupMessage> temp = new ArrayList<JDb.JGroupMessage>(pendingGroupMsgs);
			JDb.post(new GroupMsgSaver(this, temp));
			pendingGroupMsgs = null;
		}
	}
	public void saveGroupSendMessage(Long gid, ChatMessage msg) {
		// Called for a successful resend, to remove the message's earlier record through a
		// MessageDeleter task.
		List<ChatMessage> messages = new ArrayList<ChatMessage>();
		messages.add(msg);
		saveGroupSendMessages(gid,messages);
	}

	private void saveGroupSendMessages(Long gid,List<ChatMessage> messages) {
		JDb.post(new MessageDeleter(this, messages));
	}
	
	public void cacheUserMessage(Long uid, JDb.JUserMessage msg) {
		synchronized (userLock) {
			// Same batching as cacheGroupMessage, with a MessageReloadTask scheduled three seconds
			// after the first record.
			if (pendingUserMsgs == null) {
				pendingUserMsgs = Collections.synchronizedList(new ArrayList<JDb.JUserMessage>());
				pendingUserMsgs.add(msg);
				scheduleUserFlush();
			}else{
				pendingUserMsgs.add(msg);
			}
		}
	}
	
	private void scheduleUserFlush(){
		Ln.postDelayedOnThread(Ln.RunnbaleThread.WorkingThread, new MessageReloadTask(this), 3*1000L);
	}
	
	final void flushUserMessages(){
		synchronized (userLock) {
			// Copies and clears under userLock, handing the copy to UserMsgSaver, so that a new
			// batch can start.
			ArrayList<JDb.JUserMessage> temp = new ArrayList<JDb.JUserMessage>(pendingUserMsgs);
			JDb.post(new UserMsgSaver(this, temp));
			pendingUserMsgs = null;
		}
	}
	
	public void saveUserSendMessage(Long uid, ChatMessage msg) {
		List<ChatMessage> messages = new ArrayList<ChatMessage>();
		messages.add(msg);
		saveUserSendMessages(uid,messages);
	}

	private void saveUserSendMessages(Long uid,List<ChatMessage> messages) {
		// DeleteSendMsgTask removes the user record of each message in the list.
		JDb.post(new DeleteSendMsgTask(this, messages));
	}
	
	
}
