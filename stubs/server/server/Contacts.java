// Stands in for the app's server: contacts, contact applies and the guild join requests of the message centre.
package server;

import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import protocol.ContactAddReq;
import protocol.ContactAddRes;
import protocol.ContactApplyListReq;
import protocol.ContactApplyListRes;
import protocol.ContactApplyMsg;
import protocol.ContactApplyReq;
import protocol.ContactApplyResult;
import protocol.ContactInfo;
import protocol.ContactListReq;
import protocol.ContactListRes;
import protocol.ContactRemoveReq;
import protocol.ContactType;
import protocol.ErrCode;
import protocol.GroupApplyDisposeReq;
import protocol.GroupApplyResult;
import protocol.GroupManagerMsg;
import protocol.GroupManagerMsgReq;
import protocol.GroupManagerMsgRes;
import protocol.MsgPush;
import protocol.MsgPushType;
import protocol.PType;
import protocol.ProtoBody;
import protocol.Result;
import protocol.SPGroup;
import protocol.SPUser;
import protocol.UserInfo;

/**
 * Keeps each user's friends and contact applies in memory and answers the contact requests from
 * what clients sent: an apply (with its message, empty or not) becomes a pending apply of the user
 * it is for, and is pushed to him; his answer makes the two friends when it passes, and comes back
 * to the applicant as an apply of his own; a delete ends the friendship on both sides. Each user's
 * friend list has a revision that every change raises and pushes. It also keeps the guild join
 * requests that the message centre shows a guild's managers ("manager messages"): a request is
 * pushed to the managers, who read it by revision and approve or reject it once.
 */
public class Contacts {
    /**
     * One apply as its receiver sees it: from whom, with what message, and how it stands.
     */
    public static final class Apply {
        public final long revision;
        public final long from;
        public final long timestamp;
        public final String remark;
        public ContactApplyResult result;

        Apply(long revision, long from, String remark, ContactApplyResult result) {
            this.revision = revision;
            this.from = from;
            this.remark = remark;
            this.result = result;
            this.timestamp = System.currentTimeMillis() / 1000;
        }
    }

    /**
     * One request to join a guild, and its answer once a manager gave one.
     */
    public static final class JoinRequest {
        public final long gid;
        public final long revision;
        public final long applicant;
        public final String remark;
        public final long timestamp;
        public final List<Long> managers;
        public GroupApplyResult result;
        public long disposedBy;

        JoinRequest(long gid, long revision, long applicant, String remark, List<Long> managers) {
            this.gid = gid;
            this.revision = revision;
            this.applicant = applicant;
            this.remark = remark;
            this.managers = managers;
            this.timestamp = System.currentTimeMillis() / 1000;
        }
    }

    private final StandInServer server;
    private final AtomicLong applyRevisions = new AtomicLong();
    private final Map<Long, Map<Long, Long>> friends = new LinkedHashMap<Long, Map<Long, Long>>();
    private final Map<Long, Long> contactRevisions = new LinkedHashMap<Long, Long>();
    private final Map<Long, List<Apply>> applies = new LinkedHashMap<Long, List<Apply>>();
    private final Map<Long, List<JoinRequest>> joinRequests = new LinkedHashMap<Long, List<JoinRequest>>();

    Contacts(StandInServer server) {
        this.server = server;
        server.handle(PType.PUser, SPUser.PContactListReq, this::onContactListReq);
        server.handle(PType.PUser, SPUser.PContactAddReq, this::onContactAddReq);
        server.handle(PType.PUser, SPUser.PContactApplyListReq, this::onContactApplyListReq);
        server.handle(PType.PUser, SPUser.PContactApplyReq, this::onContactApplyReq);
        server.handle(PType.PUser, SPUser.PContactRemoveReq, this::onContactRemoveReq);
        server.handle(PType.PGroup, SPGroup.PGroupManagerMsgReq, this::onGroupManagerMsgReq);
        server.handle(PType.PGroup, SPGroup.PGroupApplyDisposeReq, this::onGroupApplyDisposeReq);
    }

    /**
     * Makes two users friends, as an accepted apply would (for setting up a phone's state).
     */
    public void addFriends(long a, long b) {
        synchronized (this) {
            befriend(a, b);
        }
        pushContacts(a);
        pushContacts(b);
    }

    /**
     * Records from's apply to to, with its message, and pushes it, as from's phone sending it would.
     */
    public void apply(long from, long to, String remark) {
        Apply apply;
        synchronized (this) {
            apply = new Apply(applyRevisions.incrementAndGet(), from, remark, ContactApplyResult.ContactApplyApprovaling);
            applyList(to).add(apply);
        }
        pushApply(to, apply);
    }

    public synchronized boolean areFriends(long uid, long other) {
        return friendsOf(uid).containsKey(other);
    }

    public synchronized List<Apply> appliesOf(long uid) {
        return new ArrayList<Apply>(applyList(uid));
    }

    /**
     * Records applicant's request to join gid, with its message, and pushes it to the managers.
     */
    public JoinRequest requestToJoin(long gid, long applicant, String remark, List<Long> managers) {
        JoinRequest request;
        synchronized (this) {
            List<JoinRequest> list = joinRequests.get(gid);
            if (list == null) {
                list = new ArrayList<JoinRequest>();
                joinRequests.put(gid, list);
            }
            request = new JoinRequest(gid, list.size() + 1, applicant, remark, new ArrayList<Long>(managers));
            list.add(request);
        }
        for (long manager : managers) {
            pushUpdate(manager, new MsgPush.Builder().pushtype(MsgPushType.PPushGroupManagerMsgUpdate)
                    .revision(request.revision).gid(gid).uid(manager).build());
        }
        return request;
    }

    public synchronized JoinRequest joinRequest(long gid, long revision) {
        List<JoinRequest> list = joinRequests.get(gid);
        return list == null || revision < 1 || revision > list.size() ? null : list.get((int) revision - 1);
    }

    private void onContactListReq(StandInServer.Exchange ex) throws IOException {
        ContactListReq req = ex.body.contactListReq;
        long uid = ex.connection.uid;
        ContactListRes res;
        synchronized (this) {
            List<ContactInfo> list = new ArrayList<ContactInfo>();
            for (Map.Entry<Long, Long> friend : friendsOf(uid).entrySet()) {
                list.add(new ContactInfo.Builder().user(userInfo(friend.getKey())).timestamp(friend.getValue())
                        .contactType(ContactType.ContactTypeFriend).build());
            }
            res = new ContactListRes.Builder().revision(contactRevision(uid)).contacts(list)
                    .reqrevision(req != null ? req.revision : 0L).build();
        }
        ex.reply(SPUser.PContactListRes, new ProtoBody.Builder().contactListRes(res).build());
    }

    private void onContactAddReq(StandInServer.Exchange ex) throws IOException {
        ContactAddReq req = ex.body.contactAddReq;
        long uid = ex.connection.uid;
        long to = req.uid;
        ContactApplyResult result;
        Apply apply = null;
        synchronized (this) {
            if (to == uid || server.accounts.user(to) == null) {
                result = ContactApplyResult.ContactApplyErrorUid;
            } else if (areFriends(uid, to)) {
                result = ContactApplyResult.ContactApplyFriendAlready;
            } else if (pendingApply(to, uid) != null) {
                result = ContactApplyResult.ContactApplyRepeat;
            } else {
                apply = new Apply(applyRevisions.incrementAndGet(), uid, Wire.get(req.remarks, ""),
                        ContactApplyResult.ContactApplyApprovaling);
                applyList(to).add(apply);
                result = ContactApplyResult.ContactApplyApprovaling;
            }
        }
        ex.reply(SPUser.PContactAddRes, new ProtoBody.Builder()
                .result(new Result.Builder().success(apply != null).uid(to).build())
                .contactAddRes(new ContactAddRes.Builder().uid(to).result(result).build()).build());
        if (apply != null) {
            pushApply(to, apply);
        }
    }

    /**
     * Applies older than the asked revision (all for -1), newest first, a page at a time.
     */
    private void onContactApplyListReq(StandInServer.Exchange ex) throws IOException {
        ContactApplyListReq req = ex.body.contactApplyListReq;
        long uid = ex.connection.uid;
        long before = Wire.get(req.revision, -1L);
        int fetchs = Wire.get(req.fetchs, 20);
        ContactApplyListRes res;
        synchronized (this) {
            List<Apply> list = new ArrayList<Apply>(applyList(uid));
            Collections.sort(list, new Comparator<Apply>() {
                @Override
                public int compare(Apply a, Apply b) {
                    return Long.compare(b.revision, a.revision);
                }
            });
            long newest = list.isEmpty() ? 0 : list.get(0).revision;
            List<ContactApplyMsg> page = new ArrayList<ContactApplyMsg>();
            for (Apply apply : list) {
                if (Long.compareUnsigned(apply.revision, before) < 0 && page.size() < fetchs) {
                    page.add(new ContactApplyMsg.Builder().revision(apply.revision).timestamp(apply.timestamp)
                            .user(userInfo(apply.from)).remark(apply.remark).opresult(apply.result).build());
                }
            }
            res = new ContactApplyListRes.Builder().revision(newest).messages(page).build();
        }
        ex.reply(SPUser.PContactApplyListRes, new ProtoBody.Builder().contactApplyListRes(res).build());
    }

    /**
     * The answer to a pending apply: passed makes friends; either way the applicant hears of it.
     */
    private void onContactApplyReq(StandInServer.Exchange ex) throws IOException {
        ContactApplyReq req = ex.body.contactApplyReq;
        long uid = ex.connection.uid;
        Apply apply = null;
        Apply answer = null;
        synchronized (this) {
            for (Apply a : applyList(uid)) {
                if (a.revision == req.revision && a.result == ContactApplyResult.ContactApplyApprovaling) {
                    apply = a;
                }
            }
            if (apply != null) {
                apply.result = ContactApplyResult.ContactApplyApprovaled;
                boolean passed = req.result == ContactApplyResult.ContactApplyPassed;
                if (passed) {
                    befriend(uid, apply.from);
                }
                answer = new Apply(applyRevisions.incrementAndGet(), uid, "",
                        passed ? ContactApplyResult.ContactApplyPassed : ContactApplyResult.ContactApplyReject);
                applyList(apply.from).add(answer);
            }
        }
        ex.reply(SPUser.PContactApplyRes, new ProtoBody.Builder().result(apply != null
                ? new Result.Builder().success(true).revision(req.revision).build()
                : new Result.Builder().success(false).code(ErrCode.ParamInvalid).build()).build());
        if (apply != null) {
            pushApply(apply.from, answer);
            if (answer.result == ContactApplyResult.ContactApplyPassed) {
                pushContacts(uid);
                pushContacts(apply.from);
            }
        }
    }

    private void onContactRemoveReq(StandInServer.Exchange ex) throws IOException {
        ContactRemoveReq req = ex.body.contactRemoveReq;
        long uid = ex.connection.uid;
        long other = req.uid;
        boolean removed;
        synchronized (this) {
            removed = friendsOf(uid).remove(other) != null;
            friendsOf(other).remove(uid);
            if (removed) {
                contactRevisions.put(uid, contactRevision(uid) + 1);
                contactRevisions.put(other, contactRevision(other) + 1);
            }
        }
        ex.reply(SPUser.PContactRemoveRes, new ProtoBody.Builder().result(removed
                ? new Result.Builder().success(true).uid(other).build()
                : new Result.Builder().success(false).code(ErrCode.UserNotFriends).build()).build());
        if (removed) {
            pushContacts(uid);
            pushContacts(other);
        }
    }

    /**
     * Join requests of the guild from the asked revision on, for its managers only.
     */
    private void onGroupManagerMsgReq(StandInServer.Exchange ex) throws IOException {
        GroupManagerMsgReq req = ex.body.groupManagerMsgReq;
        long uid = ex.connection.uid;
        long from = Wire.get(req.revision, 0L);
        List<GroupManagerMsg> messages = new ArrayList<GroupManagerMsg>();
        long revision;
        synchronized (this) {
            List<JoinRequest> list = joinRequests.get(req.gid);
            revision = list == null ? 0 : list.size();
            if (list != null) {
                for (JoinRequest r : list) {
                    if (r.revision >= from && r.managers.contains(uid)) {
                        messages.add(new GroupManagerMsg.Builder().revision(r.revision).timestamp(r.timestamp)
                                .user(userInfo(r.applicant)).optype(GroupManagerMsg.GroupManagerOpType.Apply)
                                .remark(r.remark).opuid(r.disposedBy).build());
                    }
                }
            }
        }
        ex.reply(SPGroup.PGroupManagerMsgRes, new ProtoBody.Builder().groupManagerMsgRes(new GroupManagerMsgRes.Builder()
                .gid(req.gid).revision(revision).messages(messages).build()).build());
    }

    /**
     * A manager's answer to a join request; only the first answer counts.
     */
    private void onGroupApplyDisposeReq(StandInServer.Exchange ex) throws IOException {
        GroupApplyDisposeReq req = ex.body.groupApplyDisposeReq;
        long uid = ex.connection.uid;
        Result result;
        synchronized (this) {
            JoinRequest request = joinRequest(req.gid, req.revision);
            if (request == null || !request.managers.contains(uid)) {
                result = new Result.Builder().success(false).code(ErrCode.GroupNotPrivilege).gid(req.gid).build();
            } else if (request.result != null) {
                result = new Result.Builder().success(false).code(ErrCode.GroupOthersDisposed).gid(req.gid).build();
            } else {
                request.result = req.result;
                request.disposedBy = uid;
                result = new Result.Builder().success(true).gid(req.gid).revision(req.revision).build();
            }
        }
        ex.reply(SPGroup.PGroupApplyDisposeRes, new ProtoBody.Builder().result(result).build());
    }

    private void befriend(long a, long b) {
        long now = System.currentTimeMillis() / 1000;
        friendsOf(a).put(b, now);
        friendsOf(b).put(a, now);
        contactRevisions.put(a, contactRevision(a) + 1);
        contactRevisions.put(b, contactRevision(b) + 1);
    }

    private Apply pendingApply(long to, long from) {
        for (Apply a : applyList(to)) {
            if (a.from == from && a.result == ContactApplyResult.ContactApplyApprovaling) {
                return a;
            }
        }
        return null;
    }

    private void pushApply(long uid, Apply apply) {
        pushUpdate(uid, new MsgPush.Builder().pushtype(MsgPushType.PPushContactApplyUpdate)
                .revision(apply.revision).uid(uid).build());
    }

    private void pushContacts(long uid) {
        long revision;
        synchronized (this) {
            revision = contactRevision(uid);
        }
        pushUpdate(uid, new MsgPush.Builder().pushtype(MsgPushType.PPushContactUpdate).revision(revision).uid(uid).build());
    }

    private void pushUpdate(long uid, MsgPush push) {
        server.push(uid, PType.PPush.getValue(), 0, new ProtoBody.Builder().msgPush(push).build());
    }

    private Map<Long, Long> friendsOf(long uid) {
        Map<Long, Long> map = friends.get(uid);
        if (map == null) {
            map = new LinkedHashMap<Long, Long>();
            friends.put(uid, map);
        }
        return map;
    }

    private List<Apply> applyList(long uid) {
        List<Apply> list = applies.get(uid);
        if (list == null) {
            list = new ArrayList<Apply>();
            applies.put(uid, list);
        }
        return list;
    }

    private long contactRevision(long uid) {
        Long revision = contactRevisions.get(uid);
        return revision != null ? revision : 0L;
    }

    private UserInfo userInfo(long uid) {
        Accounts.User user = server.accounts.user(uid);
        return new UserInfo.Builder().uid(uid).nick(user != null ? user.nick : null)
                .roletype(server.profiles.profile(uid).roletype).build();
    }
}
