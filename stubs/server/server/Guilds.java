// Stands in for the app's server: guilds, their members and roles, group messages, notices and shared files, check-ins, contributions and gold coins.
package server;

import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import protocol.ErrCode;
import protocol.ExtProps;
import protocol.GameInfo;
import protocol.GoldCoinCheckInGroupStatRes;
import protocol.GoldCoinStatReq;
import protocol.GoldCoinStatRes;
import protocol.GroupApp;
import protocol.GroupAppList;
import protocol.GroupAppListRes;
import protocol.GroupAppOp;
import protocol.GroupAppReq;
import protocol.GroupAppType;
import protocol.GroupApplyDisposeReq;
import protocol.GroupApplyRes;
import protocol.GroupApplyResult;
import protocol.GroupApprove;
import protocol.GroupCheckinUserListRes;
import protocol.GroupCreateRes;
import protocol.GroupGoldCoinHistoryReq;
import protocol.GroupGoldCoinHistoryRes;
import protocol.GroupGoldCoinRecord;
import protocol.GroupInfo;
import protocol.GroupInfoRes;
import protocol.GroupListRes;
import protocol.GroupMember;
import protocol.GroupMemberListRes;
import protocol.GroupMemberRes;
import protocol.GroupMemberRoler;
import protocol.GroupMemberSearchReq;
import protocol.GroupMemberSearchRes;
import protocol.GroupMemberState;
import protocol.GroupMsg;
import protocol.GroupMsgList;
import protocol.GroupMsgListRes;
import protocol.GroupMsgReq;
import protocol.GroupMsgSearchReq;
import protocol.GroupMsgSearchRes;
import protocol.GroupMsgType;
import protocol.GroupProp;
import protocol.GroupPropReq;
import protocol.GroupPropRes;
import protocol.GroupPropType;
import protocol.GroupSearchKeywordsRes;
import protocol.GroupSearchReq;
import protocol.GroupSearchRes;
import protocol.GroupSortBy;
import protocol.GroupState;
import protocol.GroupType;
import protocol.MsgPush;
import protocol.MsgPushType;
import protocol.PType;
import protocol.ProtoBody;
import protocol.Result;
import protocol.SPGoldCoin;
import protocol.SPGroup;
import protocol.SPGroupApp;
import protocol.SPGroupMsg;
import protocol.SPUser;
import protocol.UserCheckInGroupIdsRes;
import protocol.UserCheckInGroupNumRes;
import protocol.UserGoldCoinIncrRes;
import protocol.UserInfo;

/**
 * Keeps guilds in memory and answers the guild requests from what clients sent: a create makes
 * the sender owner of a new guild (a blank name is refused); a join is immediate where the guild
 * needs no approval, else it goes to the managers through the message centre (Contacts) and their
 * approval makes the applicant a member; members have roles that owners and managers change, and
 * can be kicked; an owner cannot quit. Each guild keeps its messages by revision (chat, notices,
 * shared file links), pushed to every member; a message can be destroyed, which is the guild's
 * next app, told to every member. Check-ins give gold
 * coins to the user and the guild once a day per guild, at most MAX_CHECKINS guilds a day, and one
 * without a guild (the day's login sign) to the user once a day; a user can donate his coins to a
 * guild; both are kept as the guild's income records.
 */
public class Guilds {
    /**
     * Guilds a user may check in to per day.
     */
    public static final int MAX_CHECKINS = 5;

    /**
     * Coins a check-in gives on the 1st, 2nd ... 7th day in a row (and every day after).
     */
    public static final int[] BONUS = {5, 6, 7, 8, 9, 10, 12};

    /**
     * One guild, its members (uid to member, in join order) and its messages by revision.
     */
    public static final class Guild {
        public final long gid;
        public final long ownerid;
        public final long createtime;
        public String name;
        public String intro;
        public String logourl;
        public String inviteCode;
        public GroupApprove approve = GroupApprove.Approve;
        public List<Integer> games = new ArrayList<Integer>();
        public int goldcoins;
        public final Map<Long, GroupMember> members = new LinkedHashMap<Long, GroupMember>();
        public final List<GroupMsg> messages = new ArrayList<GroupMsg>();
        /** The destroyed messages' revisions; the n-th destroy is the guild's app revision n. */
        public final Set<Long> destroyedMsgs = new LinkedHashSet<Long>();
        public final List<GroupGoldCoinRecord> income = new ArrayList<GroupGoldCoinRecord>();
        public long memberRevision;

        Guild(long gid, long ownerid, String name) {
            this.gid = gid;
            this.ownerid = ownerid;
            this.name = name;
            this.createtime = now();
        }

        public GroupMemberRoler roleOf(long uid) {
            GroupMember m = members.get(uid);
            return m != null ? m.roler : GroupMemberRoler.GroupMemberRoler_None;
        }

        boolean manages(long uid) {
            return roleOf(uid).getValue() >= GroupMemberRoler.GroupMemberRoler_Manager.getValue();
        }
    }

    private final StandInServer server;
    private final AtomicLong gids = new AtomicLong(10000);
    private final Map<Long, Guild> guilds = new LinkedHashMap<Long, Guild>();
    private final Map<Long, Long> listRevisions = new HashMap<Long, Long>();
    private final Map<Long, Integer> coins = new HashMap<Long, Integer>();
    /** uid to (gid to the days, counted from the epoch, he checked in there). */
    private final Map<Long, Map<Long, List<Long>>> checkIns = new HashMap<Long, Map<Long, List<Long>>>();
    /** uid to the days, counted from the epoch, he signed in on (a check-in without a guild). */
    private final Map<Long, List<Long>> loginSigns = new HashMap<Long, List<Long>>();

    Guilds(StandInServer server) {
        this.server = server;
        server.handle(PType.PGroup, SPGroup.PGroupCreateReq, this::onCreate);
        server.handle(PType.PGroup, SPGroup.PGroupDestroyReq, this::onDestroy);
        server.handle(PType.PGroup, SPGroup.PGroupApplyReq, this::onApply);
        server.handle(PType.PGroup, SPGroup.PGroupApplyDisposeReq, this::onApplyDispose);
        server.handle(PType.PGroup, SPGroup.PGroupInfoReq, this::onInfo);
        server.handle(PType.PGroup, SPGroup.PGroupInfoModifyReq, this::onInfoModify);
        server.handle(PType.PGroup, SPGroup.PGroupSearchReq, this::onSearch);
        server.handle(PType.PGroup, SPGroup.PGroupSearchKeywordsReq, this::onSearchKeywords);
        server.handle(PType.PGroup, SPGroup.PGroupQuitReq, this::onQuit);
        server.handle(PType.PGroup, SPGroup.PGroupListReq, this::onList);
        server.handle(PType.PGroup, SPGroup.PGroupMemberListReq, this::onMemberList);
        server.handle(PType.PGroup, SPGroup.PGroupMemberReq, this::onMember);
        server.handle(PType.PGroup, SPGroup.PGroupMemberModifyReq, this::onMemberModify);
        server.handle(PType.PGroup, SPGroup.PGroupMemberSearchReq, this::onMemberSearch);
        server.handle(PType.PGroup, SPGroup.PGroupCheckinUserListReq, this::onCheckinUsers);
        server.handle(PType.PGroup, SPGroup.PGroupGoldCoinHistoryReq, this::onCoinHistory);
        server.handle(PType.PGroup, SPGroup.PGroupPropReq, this::onProp);
        server.handle(PType.PGroupMsg, SPGroupMsg.PGroupMsgSendReq, this::onMsgSend);
        server.handle(PType.PGroupMsg, SPGroupMsg.PGroupMsgListReq, this::onMsgList);
        server.handle(PType.PGroupMsg, SPGroupMsg.PGroupMsgSearchReq, this::onMsgSearch);
        server.handle(PType.PGroupApp, SPGroupApp.PGroupAppSendReq, this::onAppSend);
        server.handle(PType.PGroupApp, SPGroupApp.PGroupAppListReq, this::onAppList);
        server.handle(PType.PGoldCoin, SPGoldCoin.PUserGoldCoinIncrReq, this::onCoinIncr);
        server.handle(PType.PGoldCoin, SPGoldCoin.PUserGoldCoinDonateGroupReq, this::onDonate);
        server.handle(PType.PGoldCoin, SPGoldCoin.PGoldCoinCheckInGroupStatReq, this::onCheckInStat);
        server.handle(PType.PGoldCoin, SPGoldCoin.PGoldCoinStatReq, this::onCoinStat);
        server.handle(PType.PUser, SPUser.PUserCheckInGroupNumReq, this::onCheckInNum);
        server.handle(PType.PUser, SPUser.PUserCheckInGroupIdsReq, this::onCheckInIds);
    }

    public synchronized Guild guild(long gid) {
        return guilds.get(gid);
    }

    public synchronized int coinsOf(long uid) {
        Integer n = coins.get(uid);
        return n != null ? n : 0;
    }

    /**
     * Adds (or, negative, takes) gold coins of a user, as the gift and prop purchases spend them.
     */
    public synchronized void addCoins(long uid, int delta) {
        coins.put(uid, coinsOf(uid) + delta);
    }

    /**
     * The guilds uid is a member of, in creation order.
     */
    public synchronized List<Guild> guildsOf(long uid) {
        List<Guild> found = new ArrayList<Guild>();
        for (Guild g : guilds.values()) {
            if (g.members.containsKey(uid)) {
                found.add(g);
            }
        }
        return found;
    }

    /**
     * Makes uid owner of a new guild, as a create request would.
     */
    public synchronized Guild create(long uid, String name) {
        Guild g = new Guild(gids.incrementAndGet(), uid, name);
        guilds.put(g.gid, g);
        join(g, uid, GroupMemberRoler.GroupMemberRoler_Owner);
        return g;
    }

    /**
     * Adds uid to the guild as a plain member, as an approved join would.
     */
    public void addMember(long gid, long uid) {
        synchronized (this) {
            join(guilds.get(gid), uid, GroupMemberRoler.GroupMemberRoler_Member);
        }
        pushGuild(gid);
    }

    private void onCreate(StandInServer.Exchange ex) throws IOException {
        GroupInfo req = ex.body.groupInfo;
        long uid = ex.connection.uid;
        GroupCreateRes res;
        synchronized (this) {
            String name = req.name != null ? req.name.trim() : "";
            if (name.isEmpty()) {
                res = new GroupCreateRes.Builder().success(false).code(ErrCode.GroupAppParamInvalid).build();
            } else {
                Guild g = create(uid, name);
                g.intro = req.intro;
                g.logourl = req.logourl;
                g.inviteCode = req.inviteCode;
                for (GameInfo game : list(req.games)) {
                    g.games.add(game.gameid);
                }
                res = new GroupCreateRes.Builder().success(true).group(info(g, uid)).build();
            }
        }
        ex.reply(SPGroup.PGroupCreateRes, new ProtoBody.Builder().groupCreateRes(res).build());
        if (res.success) {
            pushList(uid);
        }
    }

    private void onDestroy(StandInServer.Exchange ex) throws IOException {
        long gid = ex.body.groupInfo.gid;
        List<Long> members;
        Result result;
        synchronized (this) {
            Guild g = guilds.get(gid);
            if (g == null || g.ownerid != ex.connection.uid) {
                result = fail(gid, g == null ? ErrCode.GroupNotExist : ErrCode.GroupNotOwner);
                members = Collections.emptyList();
            } else {
                members = new ArrayList<Long>(g.members.keySet());
                guilds.remove(gid);
                result = ok(gid);
            }
        }
        ex.reply(SPGroup.PGroupDestroyRes, new ProtoBody.Builder().result(result).build());
        for (long member : members) {
            pushList(member);
        }
    }

    /**
     * Joins at once where no approval is needed; else the request goes to the guild's managers.
     */
    private void onApply(StandInServer.Exchange ex) throws IOException {
        long gid = ex.body.groupApplyReq.gid;
        String remark = Wire.get(ex.body.groupApplyReq.remarks, "");
        long uid = ex.connection.uid;
        Result result;
        List<Long> managers = null;
        boolean joined = false;
        synchronized (this) {
            Guild g = guilds.get(gid);
            if (g == null) {
                result = fail(gid, ErrCode.GroupNotExist);
            } else if (g.members.containsKey(uid)) {
                result = fail(gid, ErrCode.GroupMemberAlready);
            } else if (g.approve == GroupApprove.RefuseAnybody) {
                result = fail(gid, ErrCode.GroupRefuseAnybody);
            } else if (g.approve == GroupApprove.ApproveNeedless) {
                join(g, uid, GroupMemberRoler.GroupMemberRoler_Member);
                joined = true;
                result = ok(gid);
            } else {
                managers = new ArrayList<Long>();
                for (GroupMember m : g.members.values()) {
                    if (g.manages(m.user.uid)) {
                        managers.add(m.user.uid);
                    }
                }
                result = new Result.Builder().success(true).code(ErrCode.GroupApproving).gid(gid).build();
            }
        }
        if (managers != null) {
            server.contacts.requestToJoin(gid, uid, remark, managers);
        }
        ex.reply(SPGroup.PGroupApplyRes, new ProtoBody.Builder()
                .groupApplyRes(new GroupApplyRes.Builder().gid(gid).result(result).build()).build());
        if (joined) {
            pushGuild(gid);
        }
    }

    /**
     * A manager's answer to a join request (the first one counts); a pass makes the applicant a
     * member.
     */
    private void onApplyDispose(StandInServer.Exchange ex) throws IOException {
        GroupApplyDisposeReq req = ex.body.groupApplyDisposeReq;
        long uid = ex.connection.uid;
        Result result;
        Contacts.JoinRequest request = server.contacts.joinRequest(req.gid, req.revision);
        boolean passed = false;
        synchronized (server.contacts) {
            if (request == null || !request.managers.contains(uid)) {
                result = fail(req.gid, ErrCode.GroupNotPrivilege);
            } else if (request.result != null) {
                result = fail(req.gid, ErrCode.GroupOthersDisposed);
            } else {
                request.result = req.result;
                request.disposedBy = uid;
                passed = req.result == GroupApplyResult.ApplyPassed;
                result = new Result.Builder().success(true).gid(req.gid).revision(req.revision).build();
            }
        }
        ex.reply(SPGroup.PGroupApplyDisposeRes, new ProtoBody.Builder().result(result).build());
        if (passed && guild(req.gid) != null) {
            addMember(req.gid, request.applicant);
        }
    }

    private void onInfo(StandInServer.Exchange ex) throws IOException {
        long gid = ex.body.groupInfoReq.gid;
        GroupInfoRes res;
        synchronized (this) {
            Guild g = guilds.get(gid);
            res = g == null ? new GroupInfoRes.Builder().result(fail(gid, ErrCode.GroupNotExist)).build()
                    : new GroupInfoRes.Builder().result(ok(gid)).groupinfo(info(g, ex.connection.uid)).build();
        }
        ex.reply(SPGroup.PGroupInfoRes, new ProtoBody.Builder().groupInfoRes(res).build());
    }

    /**
     * Owners and managers change name, intro, logo, main games and the join approval.
     */
    private void onInfoModify(StandInServer.Exchange ex) throws IOException {
        GroupInfo req = ex.body.groupInfo;
        Result result;
        synchronized (this) {
            Guild g = guilds.get(req.gid);
            if (g == null || !g.manages(ex.connection.uid)) {
                result = fail(req.gid, g == null ? ErrCode.GroupNotExist : ErrCode.GroupNotPrivilege);
            } else if (req.name != null && req.name.trim().isEmpty()) {
                result = fail(req.gid, ErrCode.GroupAppParamInvalid);
            } else {
                if (req.name != null) g.name = req.name.trim();
                if (req.intro != null) g.intro = req.intro;
                if (req.logourl != null) g.logourl = req.logourl;
                if (req.approve != null) g.approve = req.approve;
                if (req.games != null) {
                    g.games.clear();
                    for (GameInfo game : req.games) {
                        g.games.add(game.gameid);
                    }
                }
                result = ok(req.gid);
            }
        }
        ex.reply(SPGroup.PGroupInfoModifyRes, new ProtoBody.Builder().result(result).build());
    }

    /**
     * A search by game is the game catalogue's (Games); else guilds whose name or id holds the
     * keyword, in the asked order: new ones first, by the coins of the last week, or by members.
     */
    private void onSearch(StandInServer.Exchange ex) throws IOException {
        final GroupSearchReq req = ex.body.groupSearchReq;
        if (req.gameid != null) {
            server.games.onGroupSearch(ex);
            return;
        }
        int index = Wire.get(req.index, 0);
        int fetchs = Wire.get(req.fetchs, 10);
        String keyword = req.keyword != null ? req.keyword.trim().toLowerCase(Locale.ROOT) : "";
        List<GroupInfo> found = new ArrayList<GroupInfo>();
        synchronized (this) {
            final long weekAgo = now() - 7 * 86400L;
            List<Guild> list = new ArrayList<Guild>();
            for (Guild g : guilds.values()) {
                if (keyword.isEmpty() || g.name.toLowerCase(Locale.ROOT).contains(keyword) || String.valueOf(g.gid).equals(keyword)) {
                    list.add(g);
                }
            }
            Collections.sort(list, new Comparator<Guild>() {
                @Override
                public int compare(Guild a, Guild b) {
                    if (req.sortby == GroupSortBy.GroupSortByNewHot || req.sortby == GroupSortBy.GroupSortByCreatetime) {
                        return Long.compare(b.gid, a.gid);
                    }
                    if (req.sortby == GroupSortBy.GroupSortByIncCoins) {
                        return Integer.compare(incomeSince(b, weekAgo), incomeSince(a, weekAgo));
                    }
                    return Integer.compare(b.members.size(), a.members.size());
                }
            });
            for (Guild g : list) {
                found.add(info(g, ex.connection.uid));
            }
        }
        GroupSearchRes res = new GroupSearchRes.Builder().keyword(req.keyword).sortby(req.sortby).index(index)
                .totalresults(found.size())
                .groups(found.subList(Math.min(index, found.size()), Math.min(index + fetchs, found.size()))).build();
        ex.reply(SPGroup.PGroupSearchRes, new ProtoBody.Builder().result(ok(0)).groupSearchRes(res).build());
    }

    private void onSearchKeywords(StandInServer.Exchange ex) throws IOException {
        String keyword = Wire.get(ex.body.groupSearchKeywordsReq.keyword, "").toLowerCase(Locale.ROOT);
        List<String> names = new ArrayList<String>();
        synchronized (this) {
            for (Guild g : guilds.values()) {
                if (g.name.toLowerCase(Locale.ROOT).contains(keyword)) {
                    names.add(g.name);
                }
            }
        }
        ex.reply(SPGroup.PGroupSearchKeywordsRes, new ProtoBody.Builder()
                .groupSearchKeywordsRes(new GroupSearchKeywordsRes.Builder().keywords(names).build()).build());
    }

    private void onQuit(StandInServer.Exchange ex) throws IOException {
        long gid = ex.body.groupQuitReq.gid;
        long uid = ex.connection.uid;
        Result result;
        synchronized (this) {
            Guild g = guilds.get(gid);
            if (g == null || !g.members.containsKey(uid)) {
                result = fail(gid, g == null ? ErrCode.GroupNotExist : ErrCode.GroupNotMember);
            } else if (g.ownerid == uid) {
                result = fail(gid, ErrCode.GroupOwner);
            } else {
                g.members.remove(uid);
                g.memberRevision++;
                result = ok(gid);
            }
        }
        ex.reply(SPGroup.PGroupQuitRes, new ProtoBody.Builder().result(result).build());
        if (result.success) {
            pushList(uid);
            pushGuild(gid);
        }
    }

    /**
     * Always the full list of the sender's guilds, with his role in each.
     */
    private void onList(StandInServer.Exchange ex) throws IOException {
        long uid = ex.connection.uid;
        GroupListRes res;
        synchronized (this) {
            List<GroupInfo> mine = new ArrayList<GroupInfo>();
            for (Guild g : guilds.values()) {
                if (g.members.containsKey(uid)) {
                    mine.add(info(g, uid));
                }
            }
            res = new GroupListRes.Builder().revision(listRevision(uid)).groups(mine).reqrevision(0L).build();
        }
        ex.reply(SPGroup.PGroupListRes, new ProtoBody.Builder().groupListRes(res).build());
    }

    private void onMemberList(StandInServer.Exchange ex) throws IOException {
        long gid = ex.body.groupMemberListReq.gid;
        GroupMemberListRes res;
        synchronized (this) {
            Guild g = guilds.get(gid);
            List<GroupMember> members = g != null ? new ArrayList<GroupMember>(g.members.values()) : new ArrayList<GroupMember>();
            res = new GroupMemberListRes.Builder().gid(gid).revision(g != null ? g.memberRevision : 0L).members(members).build();
        }
        ex.reply(SPGroup.PGroupMemberListRes, new ProtoBody.Builder().groupMemberListRes(res).build());
    }

    private void onMember(StandInServer.Exchange ex) throws IOException {
        long gid = ex.body.groupMemberReq.gid;
        long uid = ex.body.groupMemberReq.uid;
        GroupMemberRes res;
        synchronized (this) {
            Guild g = guilds.get(gid);
            GroupMember m = g != null ? g.members.get(uid) : null;
            res = m != null ? new GroupMemberRes.Builder().gid(gid).result(ok(gid)).member(m).build()
                    : new GroupMemberRes.Builder().gid(gid).result(fail(gid, ErrCode.GroupMemberNotFound))
                    .member(new GroupMember.Builder().user(user(uid)).roler(GroupMemberRoler.GroupMemberRoler_None).build()).build();
        }
        ex.reply(SPGroup.PGroupMemberRes, new ProtoBody.Builder().groupMemberRes(res).build());
    }

    /**
     * A kick (state Kick) removes the member; otherwise the member gets the sent role. Only
     * owners and managers may, never on the owner or on one of a role as high as their own.
     */
    private void onMemberModify(StandInServer.Exchange ex) throws IOException {
        long gid = ex.body.groupMemberModifyReq.gid;
        GroupMember sent = ex.body.groupMemberModifyReq.member;
        long uid = ex.connection.uid;
        long target = sent.user.uid;
        Result result;
        boolean kicked = false;
        synchronized (this) {
            Guild g = guilds.get(gid);
            if (g == null || !g.members.containsKey(target)) {
                result = fail(gid, g == null ? ErrCode.GroupNotExist : ErrCode.GroupMemberNotFound);
            } else if (target == uid) {
                result = fail(gid, ErrCode.GroupMemberModifyRolerYourself);
            } else if (!g.manages(uid) || g.roleOf(target).getValue() >= g.roleOf(uid).getValue()) {
                result = fail(gid, ErrCode.GroupMemberNotPrivilegeToModify);
            } else if (sent.state == GroupMemberState.GroupMemberStateKick) {
                g.members.remove(target);
                g.memberRevision++;
                kicked = true;
                result = ok(gid);
            } else {
                GroupMember old = g.members.get(target);
                g.members.put(target, new GroupMember.Builder(old).roler(sent.roler).build());
                g.memberRevision++;
                result = ok(gid);
            }
        }
        ex.reply(SPGroup.PGroupMemberModifyRes, new ProtoBody.Builder().result(result).build());
        if (result.success) {
            if (kicked) {
                pushList(target);
            }
            pushGuild(gid);
        }
    }

    private void onMemberSearch(StandInServer.Exchange ex) throws IOException {
        GroupMemberSearchReq req = ex.body.groupMemberSearchReq;
        int index = Wire.get(req.index, 0);
        int fetchs = Wire.get(req.fetchs, 20);
        List<GroupMember> found = new ArrayList<GroupMember>();
        synchronized (this) {
            Guild g = guilds.get(req.gid);
            if (g != null) {
                for (GroupMember m : g.members.values()) {
                    if (req.miniroler == null || m.roler.getValue() >= req.miniroler.getValue()) {
                        found.add(m);
                    }
                }
            }
        }
        GroupMemberSearchRes res = new GroupMemberSearchRes.Builder().gid(req.gid).index(index).fetchs(fetchs)
                .miniroler(req.miniroler).totalresults(found.size())
                .members(found.subList(Math.min(index, found.size()), Math.min(index + fetchs, found.size()))).build();
        ex.reply(SPGroup.PGroupMemberSearchRes, new ProtoBody.Builder().groupMemberSearchRes(res).build());
    }

    private void onCheckinUsers(StandInServer.Exchange ex) throws IOException {
        long gid = ex.body.groupCheckinUserListReq.groupId;
        List<Long> uids = new ArrayList<Long>();
        synchronized (this) {
            for (Map.Entry<Long, Map<Long, List<Long>>> e : checkIns.entrySet()) {
                List<Long> days = e.getValue().get(gid);
                if (days != null && days.contains(today())) {
                    uids.add(e.getKey());
                }
            }
        }
        ex.reply(SPGroup.PGroupCheckinUserListRes, new ProtoBody.Builder().groupCheckinUserListRes(
                new GroupCheckinUserListRes.Builder().result(ok(gid)).checkedInUids(uids).build()).build());
    }

    /**
     * Latest: every income record, newest first; Week and Month: each member's sum over the last
     * 7 or 30 days, largest first.
     */
    private void onCoinHistory(StandInServer.Exchange ex) throws IOException {
        GroupGoldCoinHistoryReq req = ex.body.groupGoldCoinHistoryReq;
        int index = Wire.get(req.index, 0);
        int fetchs = Wire.get(req.fetchs, 15);
        List<GroupGoldCoinRecord> records = new ArrayList<GroupGoldCoinRecord>();
        synchronized (this) {
            Guild g = guilds.get(req.groupId);
            if (g != null) {
                if (req.type == null || req.type == GroupGoldCoinHistoryReq.Type.Latest) {
                    records.addAll(g.income);
                    Collections.reverse(records);
                } else {
                    long since = now() - req.type.getValue() * 86400L;
                    final Map<Long, Integer> sums = new LinkedHashMap<Long, Integer>();
                    for (GroupGoldCoinRecord r : g.income) {
                        if (r.createTime >= since) {
                            Integer s = sums.get(r.groupMember.user.uid);
                            sums.put(r.groupMember.user.uid, (s != null ? s : 0) + r.goldcoins);
                        }
                    }
                    for (Map.Entry<Long, Integer> e : sums.entrySet()) {
                        GroupMember m = g.members.get(e.getKey());
                        records.add(new GroupGoldCoinRecord.Builder().createTime(now()).goldcoins(e.getValue())
                                .groupMember(m != null ? m : member(e.getKey(), GroupMemberRoler.GroupMemberRoler_None)).build());
                    }
                    Collections.sort(records, new Comparator<GroupGoldCoinRecord>() {
                        @Override
                        public int compare(GroupGoldCoinRecord a, GroupGoldCoinRecord b) {
                            return Integer.compare(b.goldcoins, a.goldcoins);
                        }
                    });
                }
            }
        }
        GroupGoldCoinHistoryRes res = new GroupGoldCoinHistoryRes.Builder().result(ok(req.groupId))
                .records(records.subList(Math.min(index, records.size()), Math.min(index + fetchs, records.size()))).build();
        ex.reply(SPGroup.PGroupGoldCoinHistoryRes, new ProtoBody.Builder().groupGoldCoinHistoryRes(res).build());
    }

    /**
     * Member counts, or the level: one level per 100 coins of the guild, up to 5.
     */
    private void onProp(StandInServer.Exchange ex) throws IOException {
        GroupPropReq req = ex.body.groupPropReq;
        List<GroupProp> props = new ArrayList<GroupProp>();
        synchronized (this) {
            for (Long gid : list(req.gids)) {
                Guild g = guilds.get(gid);
                if (g == null) {
                    continue;
                }
                GroupProp.Builder p = new GroupProp.Builder().gid(gid);
                if (req.proptype == GroupPropType.MemberCount) {
                    p.membercount(g.members.size());
                } else {
                    int level = Math.min(5, g.goldcoins / 100);
                    p.level(level).activedays(activeDays(g)).daystoupgrade(level == 5 ? 0 : (100 - g.goldcoins % 100 + 9) / 10);
                }
                props.add(p.build());
            }
        }
        ex.reply(SPGroup.PGroupPropRes, new ProtoBody.Builder()
                .groupPropRes(new GroupPropRes.Builder().proptype(req.proptype).props(props).build()).build());
    }

    /**
     * Stores the message under the guild's next revision and pushes it to every member.
     */
    private void onMsgSend(StandInServer.Exchange ex) throws IOException {
        long gid = ex.body.groupMsgSendReq.gid;
        GroupMsg sent = ex.body.groupMsgSendReq.msg;
        long uid = ex.connection.uid;
        Result result;
        GroupMsg stored = null;
        List<Long> members = Collections.emptyList();
        synchronized (this) {
            Guild g = guilds.get(gid);
            GroupMsgType type = Wire.get(sent.msgtype, GroupMsgType.GroupMsgNormal);
            if (g == null || !g.members.containsKey(uid)) {
                result = fail(gid, g == null ? ErrCode.GroupNotExist : ErrCode.GroupNotMember);
            } else if ((type == GroupMsgType.GroupMsgNotice || type == GroupMsgType.GroupGameDownloadUrl) && !g.manages(uid)) {
                result = fail(gid, ErrCode.GroupMsgSendForbid);
            } else {
                stored = new GroupMsg.Builder(sent).revision((long) g.messages.size() + 1).timestamp(now())
                        .groupmember(g.members.get(uid)).build();
                g.messages.add(stored);
                members = new ArrayList<Long>(g.members.keySet());
                result = new Result.Builder().success(true).gid(gid).revision(stored.revision).build();
            }
        }
        ex.reply(SPGroupMsg.PGroupMsgSendRes, new ProtoBody.Builder().result(result).build());
        for (long member : members) {
            server.push(member, PType.PPush.getValue(), 0, new ProtoBody.Builder().msgPush(new MsgPush.Builder()
                    .pushtype(MsgPushType.PPushGroupMsgUpdate).gid(gid).revision(stored.revision).uid(member).build())
                    .groupMsg(stored).build());
        }
    }

    /**
     * Each guild's messages from the asked revision on (the last ones for 0), oldest first.
     */
    private void onMsgList(StandInServer.Exchange ex) throws IOException {
        List<GroupMsgList> lists = new ArrayList<GroupMsgList>();
        synchronized (this) {
            for (GroupMsgReq req : list(ex.body.groupMsgListReq.groups)) {
                Guild g = guilds.get(req.gid);
                if (g == null || !g.members.containsKey(ex.connection.uid)) {
                    continue;
                }
                int fetchs = Wire.get(req.fetchs, 20);
                long from = Wire.get(req.revision, 0L);
                int start = from > 0 ? (int) Math.min(from - 1, g.messages.size()) : Math.max(0, g.messages.size() - fetchs);
                List<GroupMsg> msgs = new ArrayList<GroupMsg>();
                for (int i = start; i < g.messages.size() && msgs.size() < fetchs; i++) {
                    msgs.add(withApp(g, g.messages.get(i)));
                }
                lists.add(new GroupMsgList.Builder().gid(req.gid).revision((long) g.messages.size()).msgs(msgs).build());
            }
        }
        ex.reply(SPGroupMsg.PGroupMsgListRes, new ProtoBody.Builder().groupMsgListRes(new GroupMsgListRes.Builder()
                .result(ok(0)).msglists(lists).build()).build());
    }

    /**
     * Messages of one type (notices, file links), newest first, destroyed ones left out.
     */
    private void onMsgSearch(StandInServer.Exchange ex) throws IOException {
        GroupMsgSearchReq req = ex.body.groupMsgSearchReq;
        int index = (int) (long) Wire.get(req.index, 0L);
        int fetchs = Wire.get(req.fetchs, 10);
        List<GroupMsg> found = new ArrayList<GroupMsg>();
        synchronized (this) {
            Guild g = guilds.get(req.gid);
            if (g != null) {
                for (int i = g.messages.size() - 1; i >= 0; i--) {
                    GroupMsg m = g.messages.get(i);
                    if (Wire.get(m.msgtype, GroupMsgType.GroupMsgNormal) == req.msgtype && !g.destroyedMsgs.contains(m.revision)) {
                        found.add(m);
                    }
                }
            }
        }
        GroupMsgSearchRes res = new GroupMsgSearchRes.Builder().gid(req.gid).index((long) index).fetchs(fetchs)
                .totalresults((long) found.size())
                .msgs(found.subList(Math.min(index, found.size()), Math.min(index + fetchs, found.size()))).build();
        ex.reply(SPGroupMsg.PGroupMsgSearchRes, new ProtoBody.Builder().groupMsgSearchRes(res).build());
    }

    /**
     * Destroys a message: its sender, or a manager, may; every member is told of the guild's new
     * app revision.
     */
    private void onAppSend(StandInServer.Exchange ex) throws IOException {
        long gid = ex.body.groupAppSendReq.gid;
        GroupApp app = ex.body.groupAppSendReq.app;
        Result result;
        List<Long> members = Collections.emptyList();
        long revision = 0;
        synchronized (this) {
            Guild g = guilds.get(gid);
            GroupMsg target = g != null && app.refmsg != null && app.refmsg >= 1 && app.refmsg <= g.messages.size()
                    ? g.messages.get((int) (long) app.refmsg - 1) : null;
            if (target == null || app.apptype != GroupAppType.GroupAppTypeDestroy) {
                result = fail(gid, ErrCode.GroupAppParamInvalid);
            } else if (!g.manages(ex.connection.uid) && target.groupmember.user.uid != ex.connection.uid) {
                result = fail(gid, ErrCode.GroupAppNotPrivilege);
            } else {
                g.destroyedMsgs.add(target.revision);
                members = new ArrayList<Long>(g.members.keySet());
                revision = g.destroyedMsgs.size();
                result = ok(gid);
            }
        }
        ex.reply(SPGroupApp.PGroupAppSendRes, new ProtoBody.Builder().result(result).build());
        for (long member : members) {
            server.push(member, PType.PPush.getValue(), 0, new ProtoBody.Builder().msgPush(new MsgPush.Builder()
                    .pushtype(MsgPushType.PPushGroupAppUpdate).gid(gid).revision(revision).uid(member).build()).build());
        }
    }

    /**
     * Each guild's apps (its destroys): fetchs of them from the asked revision on (none for fetchs
     * 0), with the guild's latest app revision.
     */
    private void onAppList(StandInServer.Exchange ex) throws IOException {
        List<GroupAppList> lists = new ArrayList<GroupAppList>();
        synchronized (this) {
            for (GroupAppReq req : list(ex.body.groupAppListReq.groups)) {
                Guild g = guilds.get(req.gid);
                if (g == null) {
                    continue;
                }
                int fetchs = Wire.get(req.fetchs, 0);
                List<GroupApp> apps = new ArrayList<GroupApp>();
                long revision = 0;
                for (long msg : g.destroyedMsgs) {
                    if (++revision >= Wire.get(req.revision, 0L) && apps.size() < fetchs) {
                        apps.add(new GroupApp.Builder().refmsg(msg).revision(revision).apptype(GroupAppType.GroupAppTypeDestroy)
                                .appop(GroupAppOp.GroupAppOpAdd).build());
                    }
                }
                lists.add(new GroupAppList.Builder().gid(g.gid).revision(revision).apps(apps).build());
            }
        }
        ex.reply(SPGroupApp.PGroupAppListRes, new ProtoBody.Builder().groupAppListRes(new GroupAppListRes.Builder()
                .result(ok(0)).applist(lists).build()).build());
    }

    /**
     * A check-in to a guild: once a day each, MAX_CHECKINS guilds a day; the bonus grows with the
     * days in a row and goes to both the user and the guild. One without a guild is the day's
     * login sign: once a day, its bonus grows the same way and goes to the user.
     */
    private void onCoinIncr(StandInServer.Exchange ex) throws IOException {
        long gid = Wire.get(ex.body.userGoldCoinIncrReq.groupId, 0L);
        long uid = ex.connection.uid;
        UserGoldCoinIncrRes res;
        synchronized (this) {
            Guild g = guilds.get(gid);
            Map<Long, List<Long>> mine = checkInsOf(uid);
            List<Long> signs = loginSigns.computeIfAbsent(uid, k -> new ArrayList<Long>());
            if (gid == 0 && signs.contains(today())) {
                res = new UserGoldCoinIncrRes.Builder().result(fail(gid, ErrCode.GoldCoinRepeatIncrErr)).build();
            } else if (gid == 0) {
                signs.add(today());
                int lastDays = lastDays(signs);
                int bonus = BONUS[Math.min(lastDays, BONUS.length) - 1];
                coins.put(uid, coinsOf(uid) + bonus);
                res = new UserGoldCoinIncrRes.Builder().result(ok(gid)).userIncrNum(bonus).userBonus(0)
                        .userGoldCoin(coinsOf(uid)).lastDays(lastDays).build();
            } else if (g == null || !g.members.containsKey(uid)) {
                res = new UserGoldCoinIncrRes.Builder().result(fail(gid, ErrCode.GroupNotMember)).build();
            } else if (mine.containsKey(gid) && mine.get(gid).contains(today())) {
                res = new UserGoldCoinIncrRes.Builder().result(fail(gid, ErrCode.GoldCoinRepeatIncrErr)).build();
            } else if (checkedToday(uid).size() >= MAX_CHECKINS) {
                res = new UserGoldCoinIncrRes.Builder().result(fail(gid, ErrCode.GoldCoinOverCheckInGroupErr)).build();
            } else {
                List<Long> days = mine.get(gid);
                if (days == null) {
                    days = new ArrayList<Long>();
                    mine.put(gid, days);
                }
                days.add(today());
                int lastDays = lastDays(days);
                int bonus = BONUS[Math.min(lastDays, BONUS.length) - 1];
                coins.put(uid, coinsOf(uid) + bonus);
                g.goldcoins += bonus;
                g.income.add(new GroupGoldCoinRecord.Builder().createTime(now()).goldcoins(bonus)
                        .groupMember(g.members.get(uid)).type(GroupGoldCoinRecord.Type.CheckIn).build());
                res = new UserGoldCoinIncrRes.Builder().result(ok(gid)).userIncrNum(bonus).groupIncrNum(bonus)
                        .userBonus(0).groupBonus(0).userGoldCoin(coinsOf(uid)).groupGoldCoin(g.goldcoins)
                        .lastDays(lastDays).build();
            }
        }
        ex.reply(SPGoldCoin.PUserGoldCoinIncrRes, new ProtoBody.Builder().result(res.result).userGoldCoinIncrRes(res).build());
        if (gid == 0 && res.result.success) {
            // The app takes only the bonus from a sign's answer; the new balance follows as coin
            // totals, under sequence 0, which answers no request and leaves the push count alone.
            ex.connection.send(PType.PGoldCoin.getValue(), SPGoldCoin.PGoldCoinStatRes.getValue(), 0, new ProtoBody.Builder()
                    .goldCoinStatRes(new GoldCoinStatRes.Builder().result(new Result.Builder().success(true).uid(uid).build())
                            .userGoldCoin(res.userGoldCoin).build()).build());
        }
    }

    private void onDonate(StandInServer.Exchange ex) throws IOException {
        long gid = ex.body.userGoldCoinDonateGroupReq.groupId;
        int num = Wire.get(ex.body.userGoldCoinDonateGroupReq.num, 0);
        long uid = ex.connection.uid;
        Result result;
        synchronized (this) {
            Guild g = guilds.get(gid);
            if (g == null) {
                result = fail(gid, ErrCode.GroupNotExist);
            } else if (num <= 0 || num > coinsOf(uid)) {
                result = fail(gid, ErrCode.GoldCoinNotEnough);
            } else {
                coins.put(uid, coinsOf(uid) - num);
                g.goldcoins += num;
                GroupMember m = g.members.get(uid);
                g.income.add(new GroupGoldCoinRecord.Builder().createTime(now()).goldcoins(num)
                        .groupMember(m != null ? m : member(uid, GroupMemberRoler.GroupMemberRoler_None))
                        .type(GroupGoldCoinRecord.Type.Donate).build());
                result = ok(gid);
            }
        }
        ex.reply(SPGoldCoin.PUserGoldCoinDonateGroupRes, new ProtoBody.Builder().result(result).build());
    }

    private void onCheckInStat(StandInServer.Exchange ex) throws IOException {
        long gid = ex.body.goldCoinCheckInGroupStatReq.gid;
        int lastDays;
        synchronized (this) {
            List<Long> days = checkInsOf(ex.connection.uid).get(gid);
            lastDays = days != null ? lastDays(days) : 0;
        }
        List<Integer> bonus = new ArrayList<Integer>();
        for (int b : BONUS) {
            bonus.add(b);
        }
        ex.reply(SPGoldCoin.PGoldCoinCheckInGroupStatRes, new ProtoBody.Builder().goldCoinCheckInGroupStatRes(
                new GoldCoinCheckInGroupStatRes.Builder().result(ok(gid)).lastDays(lastDays).bonus(bonus).build()).build());
    }

    private void onCoinStat(StandInServer.Exchange ex) throws IOException {
        GoldCoinStatReq req = ex.body.goldCoinStatReq;
        long uid = req.uid != null && req.uid != 0 ? req.uid : ex.connection.uid;
        GoldCoinStatRes.Builder res = new GoldCoinStatRes.Builder();
        synchronized (this) {
            res.result(new Result.Builder().success(true).uid(uid).gid(req.gid).build()).userGoldCoin(coinsOf(uid));
            Guild g = req.gid != null ? guilds.get(req.gid) : null;
            if (g != null) {
                res.groupGoldCoin(g.goldcoins);
            }
        }
        ex.reply(SPGoldCoin.PGoldCoinStatRes, new ProtoBody.Builder().goldCoinStatRes(res.build()).build());
    }

    private void onCheckInNum(StandInServer.Exchange ex) throws IOException {
        int num;
        synchronized (this) {
            num = checkedToday(ex.connection.uid).size();
        }
        ex.reply(SPUser.PUserCheckInGroupNumRes, new ProtoBody.Builder().userCheckInGroupNumRes(
                new UserCheckInGroupNumRes.Builder().result(ok(0)).num(num).numAtMost(MAX_CHECKINS).build()).build());
    }

    private void onCheckInIds(StandInServer.Exchange ex) throws IOException {
        List<Long> gids;
        synchronized (this) {
            gids = checkedToday(ex.connection.uid);
        }
        ex.reply(SPUser.PUserCheckInGroupIdsRes, new ProtoBody.Builder().userCheckInGroupIdsRes(
                new UserCheckInGroupIdsRes.Builder().result(ok(0)).gids(gids).build()).build());
    }

    private void join(Guild g, long uid, GroupMemberRoler roler) {
        g.members.put(uid, member(uid, roler));
        g.memberRevision++;
    }

    private GroupMember member(long uid, GroupMemberRoler roler) {
        return new GroupMember.Builder().user(user(uid)).roler(roler).state(GroupMemberState.GroupMemberStateActive).build();
    }

    private UserInfo user(long uid) {
        Accounts.User user = server.accounts.user(uid);
        return new UserInfo.Builder().uid(uid).nick(user != null ? user.nick : null).build();
    }

    private GroupInfo info(Guild g, long uid) {
        List<GameInfo> games = new ArrayList<GameInfo>();
        for (int id : g.games) {
            Games.Game game = server.games.game(id);
            games.add(game != null ? server.games.info(game) : new GameInfo.Builder().gameid(id).build());
        }
        return new GroupInfo.Builder().gid(g.gid).name(g.name).intro(g.intro).logourl(g.logourl).createtime(g.createtime)
                .ownerid(g.ownerid).myroler(g.roleOf(uid)).gtype(GroupType.GroupTypeNormal).state(GroupState.GroupStateOK)
                .approve(g.approve).inviteCode(g.inviteCode).games(games).members(g.members.size())
                .level(Math.min(5, g.goldcoins / 100)).parentgid(0L).build();
    }

    private GroupMsg withApp(Guild g, GroupMsg m) {
        return g.destroyedMsgs.contains(m.revision)
                ? new GroupMsg.Builder(m).extprops(new ExtProps.Builder().revision(1L).deleted(true).build()).build() : m;
    }

    /**
     * Raises uid's guild-list revision and tells him to sync his list.
     */
    private void pushList(long uid) {
        long revision;
        synchronized (this) {
            revision = listRevision(uid) + 1;
            listRevisions.put(uid, revision);
        }
        server.push(uid, PType.PPush.getValue(), 0, new ProtoBody.Builder().msgPush(new MsgPush.Builder()
                .pushtype(MsgPushType.PPushGroupListUpdate).revision(revision).uid(uid).build()).build());
    }

    /**
     * Tells every member of the guild that its list (and so its members) changed.
     */
    private void pushGuild(long gid) {
        List<Long> members;
        synchronized (this) {
            Guild g = guilds.get(gid);
            members = g != null ? new ArrayList<Long>(g.members.keySet()) : new ArrayList<Long>();
        }
        for (long member : members) {
            pushList(member);
        }
    }

    private long listRevision(long uid) {
        Long r = listRevisions.get(uid);
        return r != null ? r : 1L;
    }

    private Map<Long, List<Long>> checkInsOf(long uid) {
        Map<Long, List<Long>> map = checkIns.get(uid);
        if (map == null) {
            map = new LinkedHashMap<Long, List<Long>>();
            checkIns.put(uid, map);
        }
        return map;
    }

    private List<Long> checkedToday(long uid) {
        List<Long> gids = new ArrayList<Long>();
        for (Map.Entry<Long, List<Long>> e : checkInsOf(uid).entrySet()) {
            if (e.getValue().contains(today())) {
                gids.add(e.getKey());
            }
        }
        return gids;
    }

    /**
     * Days in a row up to the last check-in of the list.
     */
    private static int lastDays(List<Long> days) {
        if (days.isEmpty()) {
            return 0;
        }
        int n = 1;
        long day = days.get(days.size() - 1);
        while (days.contains(day - n)) {
            n++;
        }
        return n;
    }

    private static int incomeSince(Guild g, long since) {
        int sum = 0;
        for (GroupGoldCoinRecord r : g.income) {
            if (r.createTime >= since) {
                sum += r.goldcoins;
            }
        }
        return sum;
    }

    private static int activeDays(Guild g) {
        Set<Long> days = new LinkedHashSet<Long>();
        for (GroupGoldCoinRecord r : g.income) {
            days.add(r.createTime / 86400L);
        }
        return days.size();
    }

    private static long today() {
        Calendar c = Calendar.getInstance();
        return (c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 86400000L;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static <T> List<T> list(List<T> l) {
        return l != null ? l : Collections.<T>emptyList();
    }

    private static Result ok(long gid) {
        return new Result.Builder().success(true).gid(gid).build();
    }

    private static Result fail(long gid, ErrCode code) {
        return new Result.Builder().success(false).code(code).gid(gid).build();
    }
}
