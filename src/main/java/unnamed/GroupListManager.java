/*
 * Keeps the user's joined-group list in the GuildListModel in step with the server and storage,
 * and loads the ranked group lists and ads. Server replies reach onListUpdate either as a full
 * list (reqrevision 0) or as numbered increments. A full list goes through FullListApplier to
 * setFullList; increments are applied by applyIncrements, each exactly one above the local
 * revision. dataVersion.version holds that revision, and it and GroupList are changed under lock.
 * Storage writes go through small tasks posted via JDb.post, and list changes are announced with
 * E_GuildList_Op, which onGuildListOp receives.
 */
package unnamed;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.fw.kvo.KvoArray;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import protocol.AdInPage;
import protocol.AdListReq;
import protocol.GroupInfo;
import protocol.GroupListIncrement;
import protocol.GroupListReq;
import protocol.GroupListRes;
import protocol.GroupPropType;
import protocol.GroupSearchReq;
import protocol.GroupSortBy;
import protocol.GroupType;
import protocol.PType;
import protocol.SPConfig;
import protocol.SPGroup;
import protocol.SPUser;
import protocol.UserCheckInGroupIdsReq;

public class GroupListManager extends BaseModule implements ModuleCallbacks.GroupSortCallbacks
{
	/**
	 * Local revision of the joined-group list; 0 means none is known.
	 */
	private JDb.JDataVersion dataVersion = new JDb.JDataVersion();

	/**
	 * Empty array used only as a monitor guarding dataVersion and GroupList in setFullList,
	 * applyIncrements and onUserDBChange.
	 */
	private byte[] lock = new byte[0];

	GuildListModel groupData = new GuildListModel();

	/**
	 * Helper that matches groups by gid, used by applyIncrement to add, remove and replace
	 * entries.
	 */
	private ObjectListHelper<JDb.JGroupInfo> groupListOps;

	/**
	 * Two groups are equal when their gid matches, so a fresh record for a known group is replaced
	 * or kept out rather than duplicated.
	 */
	static class GroupIdMatcher implements ObjectListHelper.Equalizer<JDb.JGroupInfo>
	{
		@Override
		public boolean isEqual(JDb.JGroupInfo r1, JDb.JGroupInfo r2) {
			return r1.gid == r2.gid;
		}
	}

	/**
	 * Posts E_GuildList_Op with the type, groups and opts bits; an empty list posts nothing. Bit 1
	 * skips saving in setFullList; bit 8 asks onGuildListOp to fetch member counts while online.
	 */
	public void postListOp(GroupListIncrement.GroupListIncrementType type, List<JDb.JGroupInfo> groups, Integer opts) {
		if (!groups.isEmpty()) {
			postEvent("E_GuildList_Op", type, groups, opts);
		}
	}

	public GroupListManager()
	{
		ModuleHolders.guildListHolder.attach(this, groupData);

		this.groupListOps = new ObjectListHelper<>(new GroupIdMatcher());

		// Starting at revision 0 makes the first refresh ask for the full list.
		dataVersion.name = "groups";
		dataVersion.version = 0L;

		Response.register(this);
		EventCenter.register(this);
	}

	@Override
	public void onRevisionHint(Long value) {
		// A hint above the local revision, or a hint of 0, starts a refresh; e.g. local 5 with
		// hint 7 refreshes, while hint 5 does not.
		if (dataVersion.version < value || value == 0L) {
			refreshGroupList();
		}
	}

	public void refreshGroupList() {
		// An empty list with a known revision gives increments nothing to apply to, so it asks
		// from revision 0 for the full list; otherwise it asks for changes after the local
		// revision.
		if (groupData.GroupList.size() == 0 && dataVersion.version > 0) {
			requestGuildList(0L);
		} else {
			requestGuildList(dataVersion.version);
		}
	}

	/**
	 * Maps six sort orders to their paged lists in the model; any other order gives null.
	 */
	KvoPagedList<JDb.JGroupInfo> getGroupListBy(GroupSortBy sortBy) {
		if (sortBy == GroupSortBy.GroupSortByCreatetime) {
			return groupData.GroupListByCreatetime;
		} else if (sortBy == GroupSortBy.GroupSortByHot) {
			return groupData.GroupListByHot;
		} else if (sortBy == GroupSortBy.GroupSortByReplytime) {
			return groupData.GroupListByReplytime;
		} else if (sortBy == GroupSortBy.GroupSortBySmartHot) {
			return groupData.GroupListBySmartHot;
		} else if (sortBy == GroupSortBy.GroupSortByNewHot) {
			return groupData.GroupListByNewHot;
		} else if (sortBy == GroupSortBy.GroupSortByIncCoins) {
			return groupData.GroupListByIncCoin;
		}
		return null;
	}

	/**
	 * Gives the model property name for the same six orders, used as the change event name; other
	 * orders give null.
	 */
	String getListKvoName(GroupSortBy sortBy) {
		if (sortBy == GroupSortBy.GroupSortByCreatetime) {
			return "GroupListByCreatetime";
		} else if (sortBy == GroupSortBy.GroupSortByHot) {
			return "GroupListByHot";
		} else if (sortBy == GroupSortBy.GroupSortByReplytime) {
			return "GroupListByReplytime";
		} else if (sortBy == GroupSortBy.GroupSortBySmartHot) {
			return "GroupListBySmartHot";
		} else if (sortBy == GroupSortBy.GroupSortByNewHot) {
			return "GroupListByNewHot";
		} else if (sortBy == GroupSortBy.GroupSortByIncCoins) {
			return "GroupListByIncCoin";
		}
		return null;
	}

	@Override
	public void loadGroupList(GroupSortBy sortBy, Object owner) {
		// First page: index 0, 15 groups.
		searchGroups(sortBy, 0, 15, owner);
	}

	@Override
	public void loadMoreGroups(GroupSortBy sortBy, Object owner) {
		KvoPagedList<JDb.JGroupInfo> groupList = getGroupListBy(sortBy);
		// The next page starts at the count already loaded, e.g. 30 loaded gives index 30 with 15
		// more; sortBy must be one of the six mapped orders, since count() is called on the
		// result.
		searchGroups(sortBy, groupList.count(), 15, owner);
	}

	@Override
	public void loadAdList() {
		// Asks for the hot page's ads with a 15-second timeout; AdListResponseHandler stores them
		// and refreshes ADList.
		AdListReq adListReq = AdListReq.newBuilder()
						.page(AdInPage.AdInPage_Hot)
						.build();

		RequestManager.RequestCallback callback = new AdListResponseHandler(this);
		RequestManager protoRequest = RequestManager.create(PType.PConfig, SPConfig.PAdListReq,
						Ln.newBodyBuilder().AdListReq(adListReq).build())
						.setResponseCode(SPConfig.PAdListRes)
						.setTimeout(15000L)
						.setCallback(callback);
		protoRequest.send();
	}

	public void searchGroups(GroupSortBy sortBy, int index, int batch, Object owner) {
		// owner must be a TopicApi.TopicListCallback or null, or the cast throws; the handler
		// keeps sortBy, index and batch to place the reply in the paged list.
		TopicApi.TopicListCallback listener = (TopicApi.TopicListCallback) owner;

		GroupSearchReq groupSearchReq = GroupSearchReq.newBuilder()
						.grouptype(GroupType.GroupTypeNormal)
						.sortby(sortBy)
						.index(index)
						.fetchs(batch)
						.build();

		ModuleCallbacks.GroupOperationCallbacks service = LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class);
		service.searchGroups(groupSearchReq, new GroupSearchHandler(this, listener, sortBy, index, batch));
	}


	@ProtoHandler(type = 4, subType = 17, mainThread = false)
	public void onListUpdate(Response eventBase) {
		GroupListRes groupListRes = eventBase.getBody().groupListRes;

		List<GroupInfo> groups = Wire.get(groupListRes.groups, GroupListRes.DEFAULT_GROUPS);
		// A null or nonzero reqrevision marks an incremental reply; only reqrevision 0 carries a
		// full list.
		if (groupListRes.reqrevision == null || groupListRes.reqrevision != 0) {
			// partial update
			if (groupListRes.revision <= dataVersion.version) {
				// ignore stale revisions
				return;
			}

			List<GroupListIncrement> incs = Wire.get(groupListRes.increment, GroupListRes.DEFAULT_INCREMENT);
			// The reply is newer and answered from at or above the local revision, yet holds no
			// increments, so nothing can close the gap; it is logged and dropped. Example: local
			// 5, reqrevision 5, revision 8, no increments.
			if (groupListRes.reqrevision != null && groupListRes.reqrevision >= dataVersion.version && incs.size() == 0) {
				Logger.error(this, "ERROR ABOUT GROUP LIST SYNC");
				return;
			}

			applyIncrements(groupListRes.revision, incs);
		} else {
			// A full list replaces the local one whatever its revision, with no staleness check.
			applyFullList(groupListRes.revision, groups);
		}

		Logger.debug(this, "onListUpdate:: remote revision:" + groupListRes.revision);
	}

	/**
	 * Stores the notice on the gid's cached group state and fires its "notice" event.
	 */
	private void updateNotice (EventCenter.EventArgs args, JDb.JGroupMessageNotice first) {
		DataCaches.GroupState groupCoinCache = DataCaches.GroupState.ofGid(first.gid);
		groupCoinCache.notice = first;
		groupCoinCache.notifyKvoEvent("notice");
	}

	@FwEventAnnotation(event = "E_GuildMsg_MessageNotifierChanged")
	public void onMessageNotifierChanged(EventCenter.EventArgs args) {
		Object[] objects = EventCenter.EventArgs.argsOf(args);
		// The event's first argument must be an ArrayList of notices.
		List<JDb.JGroupMessageNotice> list = (ArrayList<JDb.JGroupMessageNotice>) objects[0];
		for (JDb.JGroupMessageNotice first : list) {
			updateNotice(args, first);
		}
	}

	@FwEventAnnotation(event = "E_DataCenter_UserDBChanged")
	public void onUserDBChange(EventCenter.EventArgs args) {//切换数据库
		// Reloads everything from the newly opened storage; the lists are cleared and the revision
		// reset first so nothing from the previous database stays in the model.
		groupData.setValue("IsLoadFinish", false);

		//设置未完成签到的为空
		groupData.checkInGuilds.clear();
		groupData.GroupList.clear();

		dataVersion.version = 0;

		ModuleCallbacks.SimpleCallbacks transaction = LogTags.pushTag.getHandlerAs(ModuleCallbacks.SimpleCallbacks.class);
		// Block mode on the push handler spans the reload of the joined list until setFullList has
		// run.
		transaction.enterBlockMode();
		LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).queryMessageNotifier();
		JDb.JDataVersion dataVersion2 = Ln.getLocalDb().queryDataVersion("groups");
		// The stored revision replaces the reset 0, so later refreshes ask only for newer changes.
		dataVersion.version = dataVersion2.version;

		List<JDb.JGroupInfo> groups = Ln.getLocalDb().queryListGroup();
		List<JDb.JGroupInfo> list = new ArrayList<JDb.JGroupInfo>();
		synchronized (lock) {    //排序
			MessageNotifier2 messageNoticeMgr = Ln.getGroupChatController();
			// Null rows are logged and skipped; each kept group gets its cached notice and is
			// marked followed.
			for (JDb.JGroupInfo group : groups) {
				if (group != null) {
					DataCaches.GroupState.setNotifier(group.gid, messageNoticeMgr.getGroupNotice(group.gid));
					DataCaches.GroupState.setFollowed(group.gid, true);
					list.add(group);
				} else {
					Logger.error(this, "found null groupinfo in db");
				}
			}
			GuildListModel.sortGroups(list);
		}
		// opts 1 keeps setFullList from writing the list back to the storage it was just read
		// from.
		setFullList(dataVersion.version, list, 1);
		transaction.leaveBlockMode();
		//----------热门圈子
		List<JDb.JGroupInfo> hotList = Ln.getLocalDb().queryListHotGroup();
		MessageNotifier2 messageNoticeMgr = Ln.getGroupChatController();
		for (JDb.JGroupInfo group : hotList) {    //set notifier cache
			DataCaches.GroupState.setNotifier(group.gid, messageNoticeMgr.getGroupNotice(group.gid));
		}
		KvoArray.<JDb.JGroupInfo>set(groupData, "GroupListBySmartHot", groupData.GroupListBySmartHot, hotList);   //更新到model

		//----------土豪榜
		List<JDb.JGroupInfo> fortuneList = Ln.getLocalDb().queryListFortuneGroup();
		KvoArray.<JDb.JGroupInfo>set(groupData, "GroupListByIncCoin", groupData.GroupListByIncCoin, fortuneList);   //更新到model

		//----------最新发布的圈子
		List<JDb.JGroupInfo> newList = Ln.getLocalDb().queryListNewGroup();
		KvoArray.<JDb.JGroupInfo>set(groupData, "GroupListByNewHot", groupData.GroupListByNewHot, newList);   //更新到model

		//----------广告
		List<JDb.JGroupData> listADGroup = Ln.getLocalDb().queryADList(AdInPage.AdInPage_Hot.getValue());
		KvoArray.<JDb.JGroupData>set(groupData, "ADList", groupData.ADList, listADGroup);

		// IsLoadFinish turns true only after every list above is in the model.
		groupData.setValue("IsLoadFinish", true);
	}

	@FwEventAnnotation(event = "E_SessionChange")
	public void onSessionChange(EventCenter.EventArgs args) {
		// The current list is reposted as GroupCreate with opts 2, which leaves bit 8 clear,
		// before asking the server for changes.
		postListOp(GroupListIncrement.GroupListIncrementType.GroupCreate, groupData.GroupList, 2);
		refreshGroupList();
	}

	@Override
	public synchronized JDb.JGroupInfo findGroup(Long gid)
	{
		// Linear scan by gid; returns null when the group is not in the joined list.
		for (JDb.JGroupInfo gi : groupData.GroupList) {
			if (gi.gid == gid.longValue()) {
				return gi;
			}
		}
		return null;
	}

	// group list ops
	private void requestGuildList(long reqRevision)
	{
		Logger.debug(this, "requestGuildList::" + reqRevision);
		// Revision 0 asks for the full list, matching the reqrevision 0 branch in onListUpdate.
		GroupListReq groupListReq = GroupListReq.newBuilder()
						.revision(reqRevision)
						.build();
		RequestManager.create(PType.PGroup, SPGroup.PGroupListReq,
						Ln.newBodyBuilder().groupListReq(groupListReq).build())
						.send();
	}

	private void applyFullList(long revision, List<GroupInfo> groups)
	{
		// A positive revision with no groups is only logged; the empty list is still applied.
		if (revision > 0L && groups.size() == 0) {
			Logger.error(this, "SET FULL GROUPLIST TO EMPTY WITH REVERSION " + revision);
		}
		JDb.post(new FullListApplier(this, groups, revision));
	}

	void onGroupsAdded(List<JDb.JGroupInfo> groupList, GroupListIncrement.GroupListIncrementType type, EventCenter.EventArgs args) {
		ModuleCallbacks.GroupOperationCallbacks server = LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class);
		// Fetches member counts for newly added groups.
		server.fetchGroupProp(groupList, GroupPropType.MemberCount, RequestManager.NO_OP_CALLBACK);
	}

	void onGroupsRemoved(List<JDb.JGroupInfo> groupList, GroupListIncrement.GroupListIncrementType type, EventCenter.EventArgs args)
	{

	}

	synchronized void setFullList(long revision, List<JDb.JGroupInfo> groups, Integer opts)
	{
		// Replaces the model list under lock with the sorted groups and sets the revision, then
		// announces them as created. Bit 1 of opts skips the save: onUserDBChange passes 1 because
		// the list came from storage, and FullListApplier passes 4 so a server list is stored.
		Logger.debug(this, "setFullListInternal::" + revision);
		synchronized (lock) {
			dataVersion.version = revision;

			GuildListModel.sortGroups(groups);
			KvoArray.<JDb.JGroupInfo>set(groupData, "GroupList", groupData.GroupList, groups);
		}

		postListOp(GroupListIncrement.GroupListIncrementType.GroupCreate, groups, opts);

		if ((opts & 1) == 0) {
			FullListSaveTask saveTask = new FullListSaveTask(this, revision, groups);
			JDb.post(saveTask);
		}
	}

	private synchronized void applyIncrements(long remoteVersion, List<GroupListIncrement> incrementList)
	{
		synchronized (lock) {
			// Edits the model list in place; it is sorted and one GroupList event fired after the
			// loop.
			List<JDb.JGroupInfo> groups = groupData.GroupList;

			for (GroupListIncrement inc : incrementList) {
				// Increments at or below the local revision were already applied and are skipped,
				// so repeats are harmless.
				if (inc.revision > dataVersion.version) {
					// A gap stops processing and re-requests from the local revision; e.g. local 5
					// with increments 6 and 8 applies 6, then requests from 6 and returns without
					// sorting or firing the event.
					if (inc.revision != dataVersion.version + 1) {
						Logger.warn(this, "there is a hole in guild list op");
						requestGuildList(dataVersion.version);
						return;
					}

					dataVersion.version = inc.revision;
					applyIncrement(groups, inc);
				}
			}

			GuildListModel.sortGroups(groupData.GroupList);
			groupData.notifyKvoEvent("GroupList");
		}

		// If the reply's revision is still ahead after the loop, onRevisionHint asks for the rest.
		if (remoteVersion > dataVersion.version) {
			onRevisionHint(remoteVersion);
		}
	}

	private void applyIncrement(List<JDb.JGroupInfo> groups, GroupListIncrement inc)
	{
		Logger.debug(this, "GroupListIncrement::" + inc.toString());

		Long revision = inc.revision;
		JDb.JGroupInfo gi = JDb.JGroupInfo.create(inc.group);
		DataCaches.GroupState.setNotifier(gi.gid, Ln.getGroupChatController().getGroupNotice(gi.gid));

		// The membership record uses class 10001 and the gid as xid; the save tasks store or
		// delete it along with the increment's revision.
		JDb.JUserData userData = new JDb.JUserData();
		userData.xid = gi.gid;
		userData.clazz = 10001;

		if (inc.type != null) {
			switch (inc.type) {
				case GroupCreate:
				case GroupApplyPassed:
				case GroupJoined:
					// addIfAbsent matches by gid, so a repeated join adds no duplicate; member
					// counts are then fetched for the whole joined list.
					groupListOps.addIfAbsent(groups, gi);
					DataCaches.GroupState.setFollowed(gi.gid, true);
					DataCaches.GroupState.setApplyTick(gi.gid, 0L);

					GroupJoinSaveTask joinSaveTask = new GroupJoinSaveTask(this, userData, revision);
					JDb.post(joinSaveTask);

					ModuleCallbacks.GroupOperationCallbacks server = LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class);
					server.fetchGroupProp(groupData.GroupList, GroupPropType.MemberCount, RequestManager.NO_OP_CALLBACK);
					break;
				case GroupKick:
				case GroupQuit:
				case GroupDestroy:
					groupListOps.removeItem(groups, gi);
					DataCaches.GroupState.setFollowed(gi.gid, false);
					DataCaches.GroupState.setApplyTick(gi.gid, 0L);

					GroupLeaveSaveTask leaveSaveTask = new GroupLeaveSaveTask(this, userData, revision);
					JDb.post(leaveSaveTask);

					if (inc.type == GroupListIncrement.GroupListIncrementType.GroupKick) {
					}
					break;
				case GroupRolerUpdate:
					// A role update replaces the entry by gid and stores only the new revision.
					groupListOps.replaceItem(groups, gi);

					DataVersionSaveTask saveTask = new DataVersionSaveTask(this, revision);
					JDb.post(saveTask);
					break;
				default:
					// Unknown types still store the record and revision, so the stored version
					// keeps pace with dataVersion.
					UnknownOpSaveTask unknownOpSaveTask = new UnknownOpSaveTask(this, userData, revision);
					JDb.post(unknownOpSaveTask);
					Logger.error(this, "do unknwon guild list op type:" + inc.type.toString());
					break;
			}

			// Every non-null change except a quit also goes to the notice center as
			// GUILDLISTCHANGE, with data such as "GroupJoined:123".
			if (inc.type != GroupListIncrement.GroupListIncrementType.GroupQuit) {
				ModuleCallbacks.NoticeCenterCallbacks contact = LogTags.msgCenterTag.getHandlerAs(ModuleCallbacks.NoticeCenterCallbacks.class);

				String callbackName = "GUILDLISTCHANGE";
				String data = inc.type.toString() + ":" + String.valueOf(gi.gid);

				contact.addNotice(callbackName, data, inc);
			}
		}

		ArrayList<JDb.JGroupInfo> groupList = new ArrayList<JDb.JGroupInfo>(1);
		groupList.add(gi);
		// Sent only when inc.type is known, since onGuildListOp switches on it.
		if (inc.type != null) {
			// opts 4 has neither bit 1 nor bit 8 set, so onGuildListOp skips its online
			// member-count fetch.
			postListOp(inc.type, groupList, 4);
		}
	}

	@FwEventAnnotation(event = "E_LoginSuccessful")
	public void onLoginSuccessful(EventCenter.EventArgs args)
	{
		// When the smart-hot list is empty, its first page is loaded with no listener.
		if(groupData.GroupListBySmartHot.size() == 0) {
			loadGroupList(GroupSortBy.GroupSortBySmartHot, null);
		}

		if (groupData.GroupList.size() > 0) {
			ModuleCallbacks.GroupOperationCallbacks server = LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class);
			server.fetchGroupProp(groupData.GroupList, GroupPropType.MemberCount, RequestManager.NO_OP_CALLBACK);
		}
	}

	@FwEventAnnotation(event = "E_GuildList_Op")	//已加入或已被踢
	public void onGuildListOp(EventCenter.EventArgs args)
	{
		Object[] vals = EventCenter.EventArgs.argsOf(args);
		GroupListIncrement.GroupListIncrementType type = (GroupListIncrement.GroupListIncrementType) vals[0];
		List<JDb.JGroupInfo> groupList = (List<JDb.JGroupInfo>) vals[1];
		Integer opts = (Integer) vals[2];

		// Bit 8 of opts asks for member counts, and only while online.
		if ((opts.intValue() & 8) != 0 && Ln.isLoggedOnline()) {
			ModuleCallbacks.GroupOperationCallbacks server = LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class);
			server.fetchGroupProp(groupList, GroupPropType.MemberCount, RequestManager.NO_OP_CALLBACK);
		}

		// Other types, such as role updates, reach neither hook.
		switch (type) {
			case GroupCreate:
			case GroupApplyPassed:
			case GroupJoined:
				onGroupsAdded(groupList, type, args);
				break;
			case GroupKick:
			case GroupQuit:
			case GroupDestroy:
				onGroupsRemoved(groupList, type, args);
				break;
		}
	}

	public void requestCheckInGroupIds() {
		// Asks for the check-in group ids with a 15-second timeout; CheckInGidsCallback receives
		// the reply.
		UserCheckInGroupIdsReq request = UserCheckInGroupIdsReq.newBuilder().build();

		RequestManager.RequestCallback callback = new CheckInGidsCallback(this);
		RequestManager protoRequest = RequestManager.create(PType.PUser, SPUser.PUserCheckInGroupIdsReq,
						Ln.newBodyBuilder().userCheckInGroupIdsReq(request).build())
						.setResponseCode(SPUser.PUserCheckInGroupIdsRes)
						.setTimeout(15000L)
						.setCallback(callback);
		protoRequest.send();
	}

	@Override
	public void onCheckInGroupsNeeded() {
		requestCheckInGroupIds();
	}
}
