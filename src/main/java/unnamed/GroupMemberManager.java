/*
 * Keeps each group's member list in memory and matches it to the server by revision number. Each
 * list lives in the groups map shared with GroupStore and is created on demand by getGroupData.
 * Its userData.version holds the revision last applied. A pushed member list either carries a full
 * member set, which SaveMembersTask saves and a done task swaps in on the main thread, or a run of
 * increments applied in order under a lock. A revision gap, or a latest revision still ahead,
 * triggers a request from the current revision. Search, check-in and single-member replies update
 * the same lists and notify key-value observers.
 */
package unnamed;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.datacenter.JDb.JGroupInfo;
import com.duowan.gaga.module.datacenter.JDb.JGroupMember;
import com.duowan.gaga.module.datacenter.JDb.JUserData;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import protocol.GroupCheckinUserListReq;
import protocol.GroupListIncrement.GroupListIncrementType;
import protocol.GroupMember;
import protocol.GroupMemberIncrement;
import protocol.GroupMemberListReq;
import protocol.GroupMemberListRes;
import protocol.GroupMemberModifyReq;
import protocol.GroupMemberReq;
import protocol.GroupMemberRes;
import protocol.GroupMemberRoler;
import protocol.GroupMemberSearchReq;
import protocol.GroupMemberSearchRes;
import protocol.GroupMemberState;
import protocol.PType;
import protocol.SPGroup;
import protocol.UserInfo;
import unnamed.ModuleCallbacks.SimpleCallbacks;
import unnamed.ModuleCallbacks.GroupMemberCallbacks;
import unnamed.EventCenter.EventArgs;
import unnamed.Kvo.KvoListener;
import unnamed.RequestManager.RequestCallback;

public class GroupMemberManager extends BaseModule implements GroupMemberCallbacks {
    /**
     * Serializes applyIncrements, so two batches never check and advance the same group's version
     * at once.
     */
    private byte[] lock = new byte[0];
    /**
     * This is the store's own map, not a copy; it is keyed by group id and filled only by
     * getGroupData, and it is emptied on a database change or trimmed when a group is left.
     */
    private ConcurrentHashMap<Long, GroupMemberList> groups;
    /**
     * One listener is created lazily for the first new group and then shared by every list it is
     * added to.
     */
    private KvoListener listener;
    private GroupStore store = new GroupStore();

    public GroupMemberManager() {
        // The store is attached first so that groups can then refer to the very map it holds.
        ModuleHolders.guildMemberHolder.attach(this, this.store);
        this.groups = this.store.groups;
        Response.register(this);
        EventCenter.register(this);
    }

    @FwEventAnnotation(event = "E_DataCenter_UserDBChanged")
    public void onUserDBChange(EventArgs eventArgs) {
        // Lists built from the previous database are dropped. One list per stored version record
        // is then rebuilt, so each group resumes from its saved revision, with push block mode
        // held around the rebuild.
        this.groups.clear();
        LogTags.pushTag.getHandlerAs(ModuleCallbacks.SimpleCallbacks.class).enterBlockMode();
        for (JUserData jUserData : Ln.getLocalDb().queryAllVersionGroupMember()) {
            GroupMemberList groupData = getGroupData(jUserData.xid);
            groupData.userData = jUserData;
        }
        LogTags.pushTag.getHandlerAs(ModuleCallbacks.SimpleCallbacks.class).leaveBlockMode();
    }

    @Override
    public void reloadMembers(Long gid) {
        // The block mode entered here is left only by LoadMembersDoneTask after the stored members
        // are in place, so the posted task must run for the two calls to pair up.
        LogTags.pushTag.getHandlerAs(ModuleCallbacks.SimpleCallbacks.class).enterBlockMode();
        JDb.post(new LoadMembersTask(this, gid));
    }

    @Override
    public void searchMembers(long gid, GroupMemberRoler roler, RequestCallback requestCallback) {
        requestSearchMembers(gid, 0, 15, roler, requestCallback);
    }

    @Override
    public void searchMoreMembers(long xid, GroupMemberRoler roler, RequestCallback callback) {
        // Paging goes on from the number of results already held, so with 15 held the next request
        // starts at index 15.
        requestSearchMembers(xid, getGroupData(xid).SearchGroupMemberList.count(), 15, roler, callback);
    }

    public void requestSearchMembers(long gid, int index, int fetchs, GroupMemberRoler roler, RequestCallback callback) {
        GroupMemberSearchReq.Builder builder = GroupMemberSearchReq.newBuilder().fetchs(fetchs);
        builder.index(index).gid(gid);
        // A null roler leaves the minimum roler unset in the request.
        if (roler != null) {
            builder.miniroler(roler);
        }
        // The wrapper keeps gid, index, fetchs and roler so the reply can be checked against this
        // exact request.
        RequestManager.create().setType(PType.PGroup).setResponseCode(SPGroup.PGroupMemberSearchRes).setRequestCode(SPGroup.PGroupMemberSearchReq).setBody(Ln.newBodyBuilder().groupMemberSearchReq(builder.build()).build()).setTimeout(15000L).setCallback(new SearchMembersCallback(this, callback, gid, index, fetchs, roler)).send();
    }

    @Override
    public synchronized JGroupMember getGroupMember(long gid, long uid) {
        // A member with a nonzero roler is returned as stored. An unknown one is returned as it
        // is, and a request with no callback is sent for it.
        JGroupMember member = Ln.getLocalDb().queryGroupMember(gid, uid);
        // unknown members are refreshed from the server at most every 10 seconds
        if (member.roler != 0 || (member.synTick != 0 && System.currentTimeMillis() - member.synTick <= 10000)) {
            return member;
        }
        // synTick is stamped before sending, and that stamp is what stops repeat calls inside the
        // window from sending again.
        member.synTick = System.currentTimeMillis();
        requestGroupMember(gid, uid, (RequestCallback) null);
        return member;
    }

    @Override
    public void requestGroupMember(long queryGid, long queryUid, RequestCallback callback) {
        RequestManager request = RequestManager.create().setType(PType.PGroup).setRequestCode(SPGroup.PGroupMemberReq);
        request.setResponseCode(SPGroup.PGroupMemberRes).setBody(Ln.newBodyBuilder().groupMemberReq(GroupMemberReq.newBuilder().gid(queryGid).uid(queryUid).build()).build());
        // Timeout and callback are attached only when the caller passes a callback; otherwise the
        // request goes out with neither.
        if (callback != null) {
            request.setTimeout(15000L).setCallback(callback);
        }

        request.send();
    }

    void onSearchMembersRes(long gid, int index, int fetchs, GroupMemberRoler roler, Response response) {
        GroupMemberSearchRes res = response.getBody().groupMemberSearchRes;
        // Each echoed field is checked against the request before the page is stored, so pages
        // from different requests cannot be mixed.
        Preconditions.check(res.gid.longValue() == gid);
        Preconditions.check(res.index.intValue() == index);
        Preconditions.check(res.fetchs.intValue() == fetchs);
        List<GroupMember> list = Wire.get(res.members, GroupMemberSearchRes.DEFAULT_MEMBERS);
        // An empty page leaves the search list and the shown member count unchanged.
        if (list.size() > 0) {
            ArrayList<JGroupMember> arrayList = new ArrayList<>(list.size());
            for (GroupMember member : list) {
                arrayList.add(JGroupMember.create(gid, member));
            }
            GroupMemberList groupData = getGroupData(res.gid.longValue());
            groupData.SearchGroupMemberList.update(index, arrayList);
            // A page shorter than asked is treated as the last one: 9 rows for a fetch of 15 marks
            // the search list fully loaded.
            if (arrayList.size() < fetchs) {
                groupData.SearchGroupMemberList.markLoaded();
            }
            GroupMemberList.sortMembers(groupData.SearchGroupMemberList);
            groupData.notifyKvoEvent("SearchGroupMemberList");
            JGroupInfo groupInfo = JGroupInfo.groupInfoByGid(gid, null);
            GroupMemberList groupData2 = LogTags.guildMemberTag.getHandlerAs(GroupMemberManager.class).getGroupData(gid);
            // The shown count becomes the full list size once that list is loaded. Otherwise it is
            // the largest of the stored count, the search results and the full list: with 120
            // stored, 30 found and 0 loaded it stays 120.
            long max = Math.max(Math.max((long) groupInfo.members, (long) groupData2.SearchGroupMemberList.size()), groupData2.mMemberList.size());
            groupInfo.setValue("members", (int) (groupData2.mMemberList.size() != 0 ? groupData2.mMemberList.size() : max));
        }
    }


    @FwEventAnnotation(event = "E_SessionChange")
    public void onSessionChange(EventArgs eventArgs) {
    }

    @FwEventAnnotation(event = "E_GuildList_Op")
    public void onGuildListOp(EventArgs eventArgs) {
        // args holds the increment type, the affected JGroupInfo list and a flag word; when bit 0
        // of the flag is set, the whole event is ignored.
        Object[] args = EventArgs.argsOf(eventArgs);
        GroupListIncrementType groupListIncrementType = (GroupListIncrementType) args[0];
        Iterator it = ((List) args[1]).iterator();
        if (0 == (((Integer) args[2]).intValue() & 1)) {
            switch (groupListIncrementType) {
                // Joining or gaining a role asks for the list from the current revision, which for
                // a newly created entry is 0.
                case GroupCreate:
                case GroupRolerUpdate:
                case GroupApplyPassed:
                    while (it.hasNext()) {
                        requestMemberListSince(((JGroupInfo) it.next()).gid);
                    }
                    return;
                // Leaving a group only drops its in-memory list; stored rows are not touched here.
                case GroupDestroy:
                case GroupKick:
                case GroupQuit:
                    while (it.hasNext()) {
                        JGroupInfo jGroupInfo = (JGroupInfo) it.next();
                        this.groups.remove(Long.valueOf(jGroupInfo.gid));
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void refreshMemberList(long gid, long latestRevision) {
        // A negative latestRevision always forces a request. Otherwise one goes out only when the
        // local copy is behind: local 5 against 7 sends, 7 against 7 does not.
        long revision = getRevision(gid);
        if (revision < latestRevision || latestRevision < 0) {
            sendMemberListReq(gid, revision);
        }
    }

    public void requestMemberListSince(long gid) {
        sendMemberListReq(gid, getRevision(gid));
    }

    private void sendMemberListReq(long gid, long revision) {
        // A negative revision is clamped to 0 before it is sent.
        if (revision < 0) {
            revision = 0;
        }
        GroupMemberListReq body = GroupMemberListReq.newBuilder().gid(gid).revision(revision).build();
        RequestManager.create(PType.PGroup, SPGroup.PGroupMemberListReq, Ln.newBodyBuilder().groupMemberListReq(body).build()).send();
    }

    @Override
    public void kickMember(long xid, UserInfo uinfo) {
        // Kicking is a modify request with the member's state set to kick, and no callback or
        // timeout is attached.
        RequestManager.create(PType.PGroup, SPGroup.PGroupMemberModifyReq, Ln.newBodyBuilder().groupMemberModifyReq(GroupMemberModifyReq.newBuilder().gid(xid).member(GroupMember.newBuilder().user(uinfo).state(GroupMemberState.GroupMemberStateKick).build()).build()).build()).send();
    }

    @ProtoHandler(type = 4, subType = 33, mainThread = false)
    public void onMemberListUpdate(Response response) {
        GroupMemberListRes groupMemberListRes = response.getBody().groupMemberListRes;
        long gid = groupMemberListRes.gid.longValue();
        // Pushes at or below the local revision are dropped. A newer push that lists members
        // replaces the whole list, and one without members is applied as increments.
        if (getRevision(gid) < groupMemberListRes.revision.longValue()) {
            List<GroupMember> list = Wire.get(groupMemberListRes.members, GroupMemberListRes.DEFAULT_MEMBERS);
            if (EmptyUtil.isEmpty(list)) {
                applyIncrements(Long.valueOf(gid), groupMemberListRes.revision.longValue(), Wire.get(groupMemberListRes.increment, GroupMemberListRes.DEFAULT_INCREMENT));
            } else {
                postMembers(gid, groupMemberListRes.revision.longValue(), list);
            }
        }
    }

    private void requestCheckinUserList(long xid) {
        GroupCheckinUserListReq body = GroupCheckinUserListReq.newBuilder().groupId(xid).build();
        // The reply goes to CheckinListCallback, which replaces the group's check-in map.
        RequestManager.create(PType.PGroup, SPGroup.PGroupCheckinUserListReq, Ln.newBodyBuilder().groupCheckinUserListReq(body).build()).setResponseCode(SPGroup.PGroupCheckinUserListRes).setTimeout(15000L).setCallback(new CheckinListCallback(this, xid)).send();
    }

    public void requestCheckinUsers(Long gid) {
        requestCheckinUserList(gid.longValue());
    }

    private void postMembers(long gid, long revision, List<GroupMember> list) {
        // The revision travels with the members into SaveMembersCall, where it is saved in the
        // group's version record.
        JDb.post(new SaveMembersTask(this, gid, list, revision));
    }

    @Override
    public GroupMemberList getGroupData(long gid) {
        // This never returns null: a missing group gets a new list at version 0 that is registered
        // with the shared listener.
        GroupMemberList groupMemberList = this.groups.get(Long.valueOf(gid));
        if (groupMemberList != null) {
            return groupMemberList;
        }
        JUserData userData = new JUserData();
        // The clazz value 10006 is the same one used for every version record these classes save.
        userData.clazz = 10006;
        userData.xid = gid;
        userData.version = 0L;
        groupMemberList = new GroupMemberList(userData, null);
        this.groups.put(Long.valueOf(gid), groupMemberList);
        if (this.listener == null) {
            this.listener = new MemberBindingListener(this);
        }
        groupMemberList.addSourceChange(this.listener);
        return groupMemberList;
    }

    private long getRevision(long gid) {
        return getGroupData(gid).userData.version;
    }

    private void applyIncrements(Long gid, long latestRevision, List<GroupMemberIncrement> increments) {
        // Increments at or below the current version are skipped, and each newer one must be
        // exactly version + 1. At version 4, increments 3, 5, 6 apply 5 and 6, while 3, 5, 7
        // applies 5, then stops at 7 and refetches.
        synchronized (this.lock) {
            GroupMemberList groupData = getGroupData(gid.longValue());
            for (GroupMemberIncrement increment : increments) {
                if (increment.revision > groupData.userData.version) {
                    // a gap in revisions means increments were missed, so the list is fetched again
                    if (increment.revision.longValue() != groupData.userData.version + 1) {
                        Logger.warn(this, "there is a hole in member list op");
                        requestMemberListSince(gid.longValue());
                        return;
                    }
                    applyIncrement(groupData, increment);
                }
            }
            // Observers are told only when the list is loaded (state 1), because applyIncrement
            // changes memory only in that state.
            if (groupData.state == 1) {
                groupData.notifyKvoEvent("mMemberList");
            }
            // If the batch stopped short of the pushed latest revision, the rest is requested from
            // the new version.
            if (latestRevision > groupData.userData.version) {
                requestMemberListSince(gid.longValue());
            }
            // The shown member count is worked out with the same rule as in onSearchMembersRes.
            JGroupInfo groupInfo = JGroupInfo.groupInfoByGid(gid, null);
            GroupMemberList groupData2 = LogTags.guildMemberTag.getHandlerAs(GroupMemberManager.class).getGroupData(gid.longValue());
            long max = Math.max(Math.max((long) groupInfo.members, (long) groupData2.SearchGroupMemberList.size()), groupData2.mMemberList.size());
            groupInfo.setValue("members", (int) (groupData2.mMemberList.size() != 0 ? groupData2.mMemberList.size() : max));
        }
    }

    private void applyIncrement(GroupMemberList list, GroupMemberIncrement increment) {
        // The in-memory version moves forward before the type is checked, so even a null or
        // unknown type uses up its revision, and every branch saves a version record.
        Long revision = increment.revision;
        Long xid = list.userData.xid;
        list.userData.version = revision;
        JGroupMember member = JGroupMember.create(xid.longValue(), increment.member);
        JUserData userData = new JUserData();
        userData.clazz = 10006;
        userData.xid = xid;
        userData.version = revision;
        if (increment.type == null) {
            saveUserData(userData);
            Logger.error(this, "error not known guild member op type " + increment.type);
            return;
        }
        switch (increment.type) {
            case GroupMemberKick:
            case GroupMemberQuit:
                saveUserData(userData);
                // Kicked or quitting members are deleted from the database in any state, but they
                // are removed from memory only when the list is loaded.
                JDb.post(new DeleteMemberTask(this, member));
                if (list.state == 1) {
                    list.removeMember(member);
                    return;
                }
                return;
            case GroupMemberUpdate:
                saveUserData(userData);
                if (list.state == 1) {
                    list.updateMember(member);
                    return;
                }
                return;
            case GroupMemberAdd:
                saveUserData(userData);
                if (list.state == 1) {
                    list.addMember(member);
                    return;
                }
                return;
            default:
                saveUserData(userData);
                Logger.error(this, "error not known guild member op type " + increment.type);
                return;
        }
    }

    private void saveUserData(JUserData userData) {
        JDb.post(new SaveUserDataTask(this, userData));
    }

    @ProtoHandler(type = 4, subType = 35, mainThread = false)
    public void onGroupMember(Response response) {
        GroupMemberRes groupMemberRes = response.getBody().groupMemberRes;
        // A successful reply builds the member from the response and sets its synTick to 0.
        if (groupMemberRes.result.success) {
            JGroupMember.create(groupMemberRes.gid.longValue(), groupMemberRes.member).synTick = 0L;
        }
    }

    @FwEventAnnotation(event = "E_User_CheckIn")
    public void onCheckInMyself(EventArgs eventArgs) {
        // The logged-in user is marked locally with no server request, and checkInMemberMap
        // observers are told.
        long gid = eventArgs.getArg(Long.class).longValue();
        GroupMemberList groupData = getGroupData(gid);
        groupData.checkInMemberMap.put(Ln.getLoginUid(), Boolean.TRUE);
        groupData.notifyKvoEvent("checkInMemberMap");
    }
}
