// Stands in for the app's server: forums (a game's or a guild's) and their topics, with replies, comments, consents, dissents, hits and the managers' marks.
package server;

import com.squareup.wire.ProtoEnum;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import protocol.ErrCode;
import protocol.ExtComment;
import protocol.ExtProps;
import protocol.GameInfo;
import protocol.GroupApp;
import protocol.GroupAppList;
import protocol.GroupAppListRes;
import protocol.GroupAppOp;
import protocol.GroupAppReq;
import protocol.GroupAppType;
import protocol.GroupCreateRes;
import protocol.GroupInfo;
import protocol.GroupInfoRes;
import protocol.GroupMember;
import protocol.GroupMemberListRes;
import protocol.GroupMemberRoler;
import protocol.GroupMemberState;
import protocol.GroupMsg;
import protocol.GroupMsgList;
import protocol.GroupMsgListRes;
import protocol.GroupMsgReq;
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
import protocol.SPGroup;
import protocol.SPGroupApp;
import protocol.SPGroupMsg;
import protocol.Tag;
import protocol.TopicListReq;
import protocol.TopicListRes;
import protocol.UserInfo;

/**
 * Keeps forums and topics in memory and answers the forum requests from what clients sent. A
 * forum is a game's board (added here) or a guild (Guilds'); a topic is a group of type topic
 * under it, posted by any user (a blank name is refused), edited by its owner, marked (top,
 * marrow, announcement, activity) by the forum's managers (a guild's members from role 40 up, a
 * board's owner and managers), deleted by either. Replies are the topic's messages by revision,
 * page-wise from a revision; topics and replies carry their consents, dissents, comments and,
 * for topics, hits. The group requests are shared with Guilds: the ones about topics and boards
 * are answered here, the rest passed on to the handler registered before.
 */
public class Topics {
    /**
     * Topic and board ids start here, well apart from guild ids.
     */
    static final long FIRST_GID = 700000001L;

    /**
     * A forum role from which the marks and deletes are allowed, as the app decides it.
     */
    static final int MANAGER_ROLE = 40;

    public static final class Forum {
        public final long gid;
        public final long ownerid;
        public final long createtime;
        public String name;
        public String intro = "";
        public String logourl = "";
        public int gameId;
        public final List<Tag> titleTags = new ArrayList<Tag>();
        public final Set<Long> managers = new LinkedHashSet<Long>();
        public long memberRevision = 1;

        Forum(long gid, long ownerid, String name) {
            this.gid = gid;
            this.ownerid = ownerid;
            this.name = name;
            this.createtime = now();
        }
    }

    /**
     * Who consented, dissented and commented on a topic or a reply; revision counts the changes.
     */
    public static final class Apps {
        public final Set<Long> consents = new LinkedHashSet<Long>();
        public final Set<Long> dissents = new LinkedHashSet<Long>();
        public final List<ExtComment> comments = new ArrayList<ExtComment>();
        public long revision;
        public boolean deleted;
    }

    public static final class Topic {
        public final long gid;
        public final long parentgid;
        public final long ownerid;
        public final long createtime;
        public long updatetime;
        public String name;
        public String intro;
        public int flags;
        public int sortorder;
        public List<Tag> titleTags = new ArrayList<Tag>();
        public int hits;
        public boolean deleted;
        public final Apps apps = new Apps();
        public final List<GroupMsg> replies = new ArrayList<GroupMsg>();
        public final Map<Long, Apps> replyApps = new LinkedHashMap<Long, Apps>();
        /** The apps taken on the topic and its replies; the n-th has the topic's app revision n. */
        public final List<GroupApp> sentApps = new ArrayList<GroupApp>();

        Topic(long gid, long parentgid, long ownerid) {
            this.gid = gid;
            this.parentgid = parentgid;
            this.ownerid = ownerid;
            this.createtime = now();
            this.updatetime = createtime;
        }
    }

    private final StandInServer server;
    private final AtomicLong gids = new AtomicLong(FIRST_GID - 1);
    private final Map<Long, Forum> forums = new LinkedHashMap<Long, Forum>();
    private final Map<Long, Topic> topics = new LinkedHashMap<Long, Topic>();

    public Topics(StandInServer server) {
        this.server = server;
        share(PType.PGroup, SPGroup.PGroupCreateReq, new Mine() {
            public boolean test(StandInServer.Exchange ex) {
                return ex.body.groupInfo != null && ex.body.groupInfo.gtype == GroupType.GroupTypeTopic;
            }
        }, this::onCreate);
        share(PType.PGroup, SPGroup.PGroupInfoModifyReq, new Mine() {
            public boolean test(StandInServer.Exchange ex) {
                return ex.body.groupInfo != null && isTopic(Wire.get(ex.body.groupInfo.gid, 0L));
            }
        }, this::onModify);
        share(PType.PGroup, SPGroup.PGroupDestroyReq, new Mine() {
            public boolean test(StandInServer.Exchange ex) {
                return ex.body.groupInfo != null && isTopic(Wire.get(ex.body.groupInfo.gid, 0L));
            }
        }, this::onDestroy);
        share(PType.PGroup, SPGroup.PGroupInfoReq, new Mine() {
            public boolean test(StandInServer.Exchange ex) {
                long gid = Wire.get(ex.body.groupInfoReq.gid, 0L);
                return isTopic(gid) || isForum(gid);
            }
        }, this::onInfo);
        share(PType.PGroup, SPGroup.PGroupSearchReq, new Mine() {
            public boolean test(StandInServer.Exchange ex) {
                GroupType type = ex.body.groupSearchReq.grouptype;
                return type == GroupType.GroupTypeTopic || type == GroupType.GroupTypeBBS;
            }
        }, this::onSearch);
        share(PType.PGroup, SPGroup.PTopicListReq, new Mine() {
            public boolean test(StandInServer.Exchange ex) {
                return ex.body.topicListReq.roler != null;
            }
        }, this::onTopicList);
        share(PType.PGroup, SPGroup.PGroupMemberListReq, new Mine() {
            public boolean test(StandInServer.Exchange ex) {
                return isForum(Wire.get(ex.body.groupMemberListReq.gid, 0L));
            }
        }, this::onMembers);
        share(PType.PGroupMsg, SPGroupMsg.PGroupMsgSendReq, new Mine() {
            public boolean test(StandInServer.Exchange ex) {
                return isTopic(Wire.get(ex.body.groupMsgSendReq.gid, 0L));
            }
        }, this::onReply);
        share(PType.PGroupMsg, SPGroupMsg.PGroupMsgListReq, new Mine() {
            public boolean test(StandInServer.Exchange ex) {
                List<GroupMsgReq> reqs = list(ex.body.groupMsgListReq.groups);
                for (GroupMsgReq req : reqs) {
                    if (!isTopic(Wire.get(req.gid, 0L))) {
                        return false;
                    }
                }
                return !reqs.isEmpty();
            }
        }, this::onReplies);
        share(PType.PGroupApp, SPGroupApp.PGroupAppSendReq, new Mine() {
            public boolean test(StandInServer.Exchange ex) {
                return isTopic(Wire.get(ex.body.groupAppSendReq.gid, 0L));
            }
        }, this::onApp);
        share(PType.PGroupApp, SPGroupApp.PGroupAppListReq, new Mine() {
            public boolean test(StandInServer.Exchange ex) {
                List<GroupAppReq> reqs = list(ex.body.groupAppListReq.groups);
                for (GroupAppReq req : reqs) {
                    if (!isTopic(Wire.get(req.gid, 0L))) {
                        return false;
                    }
                }
                return !reqs.isEmpty();
            }
        }, this::onAppList);
    }

    /**
     * Whether a request of a shared pair is one of this area's.
     */
    interface Mine {
        boolean test(StandInServer.Exchange ex);
    }

    private void share(ProtoEnum type, ProtoEnum code, final Mine mine, final StandInServer.Handler own) {
        final StandInServer.Handler before = server.handler(type, code);
        server.handle(type, code, new StandInServer.Handler() {
            @Override
            public void handle(StandInServer.Exchange ex) throws IOException {
                if (mine.test(ex)) {
                    own.handle(ex);
                } else if (before != null) {
                    before.handle(ex);
                }
            }
        });
    }

    /**
     * Adds a game's board, owned by ownerid, offering these title tags to its topics.
     */
    public synchronized Forum addForum(String name, long ownerid, int gameId, String... tags) {
        Forum f = new Forum(gids.incrementAndGet(), ownerid, name);
        f.gameId = gameId;
        for (int i = 0; i < tags.length; i++) {
            f.titleTags.add(new Tag.Builder().id(i + 1).name(tags[i]).build());
        }
        forums.put(f.gid, f);
        return f;
    }

    /**
     * Posts a topic under a forum as uid would; null where the forum is unknown.
     */
    public synchronized Topic post(long forumGid, long uid, String name, String intro) {
        if (!forumExists(forumGid)) {
            return null;
        }
        Topic t = new Topic(gids.incrementAndGet(), forumGid, uid);
        t.name = name;
        t.intro = intro;
        topics.put(t.gid, t);
        return t;
    }

    /**
     * Replies to a topic as uid would, quoting reply ref (0 for none); returns the stored reply.
     */
    public synchronized GroupMsg reply(long topicGid, long uid, String text, long ref) {
        return store(topics.get(topicGid), uid, new GroupMsg.Builder().revision(0L).message(text).refmsg(ref).build());
    }

    private GroupMsg store(Topic t, long uid, GroupMsg sent) {
        long revision = t.replies.size() + 1;
        long ref = Wire.get(sent.refmsg, 0L);
        GroupMsg stored = new GroupMsg.Builder(sent).revision(revision).timestamp(now())
                .refmsg(ref > 0 && ref < revision ? ref : 0L).groupmember(member(t.parentgid, uid)).build();
        t.replies.add(stored);
        t.replyApps.put(revision, new Apps());
        t.updatetime = now();
        return stored;
    }

    /**
     * Makes uid a manager of a board.
     */
    public synchronized void addManager(long forumGid, long uid) {
        Forum f = forums.get(forumGid);
        f.managers.add(uid);
        f.memberRevision++;
    }

    public synchronized Forum forum(long gid) {
        return forums.get(gid);
    }

    public synchronized Topic topic(long gid) {
        return topics.get(gid);
    }

    /**
     * The live topics of a forum, in the order the forum lists them.
     */
    public synchronized List<Topic> topicsOf(long forumGid) {
        List<Topic> found = new ArrayList<Topic>();
        for (Topic t : topics.values()) {
            if (t.parentgid == forumGid && !t.deleted) {
                found.add(t);
            }
        }
        Collections.sort(found, LISTED);
        return found;
    }

    /**
     * Pinned topics first (higher sortorder first), then the last active.
     */
    static final Comparator<Topic> LISTED = new Comparator<Topic>() {
        @Override
        public int compare(Topic a, Topic b) {
            if (a.sortorder != b.sortorder) {
                return Integer.compare(b.sortorder, a.sortorder);
            }
            if (a.updatetime != b.updatetime) {
                return Long.compare(b.updatetime, a.updatetime);
            }
            return Long.compare(b.gid, a.gid);
        }
    };

    synchronized boolean isTopic(long gid) {
        return topics.containsKey(gid);
    }

    synchronized boolean isForum(long gid) {
        return forums.containsKey(gid);
    }

    /**
     * A board's owner and managers, or a guild's members from MANAGER_ROLE up.
     */
    synchronized boolean manages(long forumGid, long uid) {
        Forum f = forums.get(forumGid);
        if (f != null) {
            return f.ownerid == uid || f.managers.contains(uid);
        }
        return roleIn(forumGid, uid).getValue() >= MANAGER_ROLE;
    }

    private GroupMemberRoler roleIn(long forumGid, long uid) {
        Forum f = forums.get(forumGid);
        if (f != null) {
            return f.ownerid == uid ? GroupMemberRoler.GroupMemberRoler_Owner
                    : f.managers.contains(uid) ? GroupMemberRoler.GroupMemberRoler_Manager : GroupMemberRoler.GroupMemberRoler_Member;
        }
        Guilds.Guild g = server.guilds.guild(forumGid);
        return g != null ? g.roleOf(uid) : GroupMemberRoler.GroupMemberRoler_None;
    }

    private boolean forumExists(long gid) {
        return forums.containsKey(gid) || server.guilds.guild(gid) != null;
    }

    /**
     * A board's members are the ones who run it: its owner and managers.
     */
    private void onMembers(StandInServer.Exchange ex) throws IOException {
        long gid = ex.body.groupMemberListReq.gid;
        GroupMemberListRes res;
        synchronized (this) {
            Forum f = forums.get(gid);
            List<GroupMember> members = new ArrayList<GroupMember>();
            members.add(member(gid, f.ownerid));
            for (long uid : f.managers) {
                members.add(member(gid, uid));
            }
            res = new GroupMemberListRes.Builder().gid(gid).revision(f.memberRevision).members(members).build();
        }
        ex.reply(SPGroup.PGroupMemberListRes, new ProtoBody.Builder().groupMemberListRes(res).build());
    }

    private void onCreate(StandInServer.Exchange ex) throws IOException {
        GroupInfo req = ex.body.groupInfo;
        long uid = ex.connection.uid;
        long parent = Wire.get(req.parentgid, 0L);
        String name = req.name != null ? req.name.trim() : "";
        GroupCreateRes res;
        synchronized (this) {
            if (uid == 0 || !forumExists(parent)) {
                res = new GroupCreateRes.Builder().success(false).code(uid == 0 ? ErrCode.GroupNotPrivilege : ErrCode.GroupNotExist).build();
            } else if (name.isEmpty()) {
                res = new GroupCreateRes.Builder().success(false).code(ErrCode.GroupAppParamInvalid).build();
            } else {
                Topic t = post(parent, uid, name, Wire.get(req.intro, ""));
                t.titleTags = tags(parent, req.titleTags);
                res = new GroupCreateRes.Builder().success(true).group(info(t)).build();
            }
        }
        ex.reply(SPGroup.PGroupCreateRes, new ProtoBody.Builder().groupCreateRes(res).build());
    }

    /**
     * The owner edits name, intro and title tag (an empty tag list leaves it, tag 0 clears it); the
     * forum's managers set flags and sortorder.
     */
    private void onModify(StandInServer.Exchange ex) throws IOException {
        GroupInfo req = ex.body.groupInfo;
        long uid = ex.connection.uid;
        Result result;
        synchronized (this) {
            Topic t = topics.get(req.gid);
            boolean tagged = !list(req.titleTags).isEmpty();
            boolean edits = req.name != null || req.intro != null || tagged;
            boolean marks = req.flags != null || req.sortorder != null;
            if (t.deleted) {
                result = fail(req.gid, ErrCode.GroupNotExist);
            } else if ((edits && t.ownerid != uid) || (marks && !manages(t.parentgid, uid))) {
                result = fail(req.gid, ErrCode.GroupNotPrivilege);
            } else if (req.name != null && req.name.trim().isEmpty()) {
                result = fail(req.gid, ErrCode.GroupAppParamInvalid);
            } else {
                if (req.name != null) t.name = req.name.trim();
                if (req.intro != null) t.intro = req.intro;
                if (tagged) t.titleTags = tags(t.parentgid, req.titleTags);
                if (req.flags != null) t.flags = req.flags;
                if (req.sortorder != null) t.sortorder = req.sortorder;
                if (edits) t.updatetime = now();
                result = ok(req.gid);
            }
        }
        ex.reply(SPGroup.PGroupInfoModifyRes, new ProtoBody.Builder().result(result).build());
    }

    private void onDestroy(StandInServer.Exchange ex) throws IOException {
        long gid = ex.body.groupInfo.gid;
        long uid = ex.connection.uid;
        Result result;
        synchronized (this) {
            Topic t = topics.get(gid);
            if (t.deleted) {
                result = fail(gid, ErrCode.GroupNotExist);
            } else if (t.ownerid != uid && !manages(t.parentgid, uid)) {
                result = fail(gid, ErrCode.GroupNotPrivilege);
            } else {
                t.deleted = true;
                result = ok(gid);
            }
        }
        ex.reply(SPGroup.PGroupDestroyRes, new ProtoBody.Builder().result(result).build());
    }

    private void onInfo(StandInServer.Exchange ex) throws IOException {
        long gid = ex.body.groupInfoReq.gid;
        GroupInfoRes res;
        synchronized (this) {
            Topic t = topics.get(gid);
            if (t != null && t.deleted) {
                res = new GroupInfoRes.Builder().result(fail(gid, ErrCode.GroupNotExist)).build();
            } else {
                res = new GroupInfoRes.Builder().result(ok(gid)).groupinfo(t != null ? info(t) : info(forums.get(gid))).build();
            }
        }
        ex.reply(SPGroup.PGroupInfoRes, new ProtoBody.Builder().groupInfoRes(res).build());
    }

    /**
     * Topics of a forum (only the pinned ones when sorted by top), topics holding a keyword in
     * name or text, or the boards; fetchs 0 asks for the count alone.
     */
    private void onSearch(StandInServer.Exchange ex) throws IOException {
        GroupSearchReq req = ex.body.groupSearchReq;
        int index = Wire.get(req.index, 0);
        int fetchs = Wire.get(req.fetchs, 10);
        long parent = Wire.get(req.parentgid, 0L);
        String keyword = req.keyword != null ? req.keyword.trim().toLowerCase(Locale.ROOT) : "";
        List<GroupInfo> found = new ArrayList<GroupInfo>();
        synchronized (this) {
            if (req.grouptype == GroupType.GroupTypeBBS) {
                for (Forum f : forums.values()) {
                    if (keyword.isEmpty() || f.name.toLowerCase(Locale.ROOT).contains(keyword)) {
                        found.add(info(f));
                    }
                }
            } else {
                List<Topic> list = new ArrayList<Topic>();
                for (Topic t : topics.values()) {
                    if (t.deleted || (parent != 0 && t.parentgid != parent)
                            || (req.sortby == GroupSortBy.GroupSortByTop && t.sortorder == 0)) {
                        continue;
                    }
                    if (keyword.isEmpty() || t.name.toLowerCase(Locale.ROOT).contains(keyword)
                            || t.intro.toLowerCase(Locale.ROOT).contains(keyword)) {
                        list.add(t);
                    }
                }
                Collections.sort(list, LISTED);
                for (Topic t : list) {
                    found.add(info(t));
                }
            }
        }
        GroupSearchRes res = new GroupSearchRes.Builder().keyword(req.keyword).index(index).parentgid(req.parentgid)
                .grouptype(req.grouptype).sortby(req.sortby).totalresults(found.size())
                .groups(page(found, index, fetchs)).build();
        ex.reply(SPGroup.PGroupSearchRes, new ProtoBody.Builder().result(ok(parent)).groupSearchRes(res).build());
    }

    /**
     * A user's own topics (role owner) or the ones he replied to (any other role), newest first.
     */
    private void onTopicList(StandInServer.Exchange ex) throws IOException {
        TopicListReq req = ex.body.topicListReq;
        long uid = Wire.get(req.uid, 0L);
        int index = Wire.get(req.index, 0);
        List<GroupInfo> found = new ArrayList<GroupInfo>();
        synchronized (this) {
            List<Topic> list = new ArrayList<Topic>();
            for (Topic t : topics.values()) {
                if (t.deleted) {
                    continue;
                }
                if (req.roler == GroupMemberRoler.GroupMemberRoler_Owner ? t.ownerid == uid : repliedBy(t, uid)) {
                    list.add(t);
                }
            }
            Collections.sort(list, new Comparator<Topic>() {
                @Override
                public int compare(Topic a, Topic b) {
                    return Long.compare(b.gid, a.gid);
                }
            });
            for (Topic t : list) {
                found.add(info(t));
            }
        }
        TopicListRes res = new TopicListRes.Builder().uid(uid).index(index).roler(req.roler).grouptype(req.grouptype)
                .totalresults(found.size()).groups(page(found, index, Wire.get(req.fetchs, 10))).build();
        ex.reply(SPGroup.PTopicListRes, new ProtoBody.Builder().result(ok(0)).topicListRes(res).build());
    }

    private static boolean repliedBy(Topic t, long uid) {
        for (GroupMsg m : t.replies) {
            if (m.groupmember != null && m.groupmember.user != null && Wire.get(m.groupmember.user.uid, 0L) == uid) {
                return true;
            }
        }
        return false;
    }

    /**
     * A reply takes the next revision and brings the topic up the list.
     */
    private void onReply(StandInServer.Exchange ex) throws IOException {
        long gid = ex.body.groupMsgSendReq.gid;
        GroupMsg sent = ex.body.groupMsgSendReq.msg;
        long uid = ex.connection.uid;
        Result result;
        synchronized (this) {
            Topic t = topics.get(gid);
            if (t.deleted || uid == 0 || sent == null) {
                result = fail(gid, t.deleted ? ErrCode.GroupNotExist : ErrCode.GroupAppParamInvalid);
            } else {
                GroupMsg stored = store(t, uid, sent);
                result = new Result.Builder().success(true).gid(gid).revision(stored.revision).build();
            }
        }
        ex.reply(SPGroupMsg.PGroupMsgSendRes, new ProtoBody.Builder().result(result).build());
    }

    /**
     * Each topic's replies from the asked revision on (the last ones for revision 0), with the
     * topic's latest revision; fetchs 0 asks for the revision alone.
     */
    private void onReplies(StandInServer.Exchange ex) throws IOException {
        List<GroupMsgList> lists = new ArrayList<GroupMsgList>();
        synchronized (this) {
            for (GroupMsgReq req : list(ex.body.groupMsgListReq.groups)) {
                Topic t = topics.get(req.gid);
                int size = t.replies.size();
                int fetchs = Wire.get(req.fetchs, 15);
                long from = Wire.get(req.revision, 0L);
                int start = from > 0 ? (int) Math.min(from - 1, size) : Math.max(0, size - fetchs);
                List<GroupMsg> msgs = new ArrayList<GroupMsg>();
                for (int i = start; i < size && msgs.size() < fetchs; i++) {
                    GroupMsg m = t.replies.get(i);
                    msgs.add(new GroupMsg.Builder(m).extprops(props(t.replyApps.get(m.revision), null)).build());
                }
                lists.add(new GroupMsgList.Builder().gid(t.gid).parentgid(t.parentgid).revision((long) size).msgs(msgs).build());
            }
        }
        ex.reply(SPGroupMsg.PGroupMsgListRes, new ProtoBody.Builder().groupMsgListRes(new GroupMsgListRes.Builder()
                .result(ok(0)).msglists(lists).build()).build());
    }

    /**
     * Consent, dissent, comment, hit or delete on the topic (refmsg 0) or one of its replies; a
     * consent takes back the user's dissent and the other way round, and an op of del takes back
     * the user's own; a reply is deleted by its writer, the topic's owner or a forum manager. A
     * taken app is kept under the topic's next app revision, and its sender is told of it.
     */
    private void onApp(StandInServer.Exchange ex) throws IOException {
        long gid = ex.body.groupAppSendReq.gid;
        GroupApp app = ex.body.groupAppSendReq.app;
        long uid = ex.connection.uid;
        Result result;
        synchronized (this) {
            Topic t = topics.get(gid);
            long ref = app != null ? Wire.get(app.refmsg, 0L) : -1L;
            Apps apps = ref == 0 ? t.apps : t.replyApps.get(ref);
            GroupAppType type = app != null ? app.apptype : null;
            boolean add = app == null || app.appop != GroupAppOp.GroupAppOpDel;
            if (t.deleted || apps == null || type == null || uid == 0) {
                result = fail(gid, ErrCode.GroupAppParamInvalid);
            } else if (type == GroupAppType.GroupAppTypeDestroy) {
                GroupMsg target = ref > 0 ? t.replies.get((int) ref - 1) : null;
                long writer = target != null ? target.groupmember.user.uid : t.ownerid;
                if (writer != uid && t.ownerid != uid && !manages(t.parentgid, uid)) {
                    result = fail(gid, ErrCode.GroupAppNotPrivilege);
                } else {
                    apps.deleted = true;
                    if (ref == 0) {
                        t.deleted = true;
                    }
                    result = changed(gid, apps);
                }
            } else if (type == GroupAppType.GroupAppTypeConsent || type == GroupAppType.GroupAppTypeDissent) {
                Set<Long> mine = type == GroupAppType.GroupAppTypeConsent ? apps.consents : apps.dissents;
                Set<Long> other = type == GroupAppType.GroupAppTypeConsent ? apps.dissents : apps.consents;
                if (add) {
                    mine.add(uid);
                    other.remove(uid);
                } else {
                    mine.remove(uid);
                }
                result = changed(gid, apps);
            } else if (type == GroupAppType.GroupAppTypeComment) {
                String msg = app.msg != null ? app.msg.trim() : "";
                if (msg.isEmpty()) {
                    result = fail(gid, ErrCode.GroupAppParamInvalid);
                } else {
                    apps.comments.add(new ExtComment.Builder().uid(uid).message(msg).timestamp(now()).build());
                    result = changed(gid, apps);
                }
            } else if (type == GroupAppType.GroupAppTypeHit && ref == 0) {
                t.hits++;
                result = changed(gid, apps);
            } else {
                result = fail(gid, ErrCode.GroupAppParamInvalid);
            }
            if (result.success) {
                t.sentApps.add(new GroupApp.Builder(app).revision((long) t.sentApps.size() + 1).uid(uid).timestamp(now())
                        .appop(add ? GroupAppOp.GroupAppOpAdd : GroupAppOp.GroupAppOpDel).build());
            }
        }
        ex.reply(SPGroupApp.PGroupAppSendRes, new ProtoBody.Builder().result(result).build());
        if (result.success) {
            server.push(uid, PType.PPush.getValue(), 0, new ProtoBody.Builder().msgPush(new MsgPush.Builder()
                    .pushtype(MsgPushType.PPushGroupAppUpdate).gid(gid).revision((long) topic(gid).sentApps.size()).uid(uid).build()).build());
        }
    }

    /**
     * Each topic's apps from the asked revision on (fetchs of them, all for fetchs 0), with the
     * topic's latest app revision.
     */
    private void onAppList(StandInServer.Exchange ex) throws IOException {
        List<GroupAppList> lists = new ArrayList<GroupAppList>();
        synchronized (this) {
            for (GroupAppReq req : list(ex.body.groupAppListReq.groups)) {
                Topic t = topics.get(req.gid);
                int fetchs = Wire.get(req.fetchs, 0);
                List<GroupApp> apps = new ArrayList<GroupApp>();
                for (GroupApp app : t.sentApps) {
                    if (app.revision >= Wire.get(req.revision, 0L) && (fetchs == 0 || apps.size() < fetchs)) {
                        apps.add(app);
                    }
                }
                lists.add(new GroupAppList.Builder().gid(t.gid).revision((long) t.sentApps.size()).apps(apps).build());
            }
        }
        ex.reply(SPGroupApp.PGroupAppListRes, new ProtoBody.Builder().groupAppListRes(new GroupAppListRes.Builder()
                .result(ok(0)).applist(lists).build()).build());
    }

    private static Result changed(long gid, Apps apps) {
        apps.revision++;
        return new Result.Builder().success(true).gid(gid).revision(apps.revision).build();
    }

    /**
     * Title tags as the forum names them; ids the forum does not offer are dropped, 0 clears.
     */
    private List<Tag> tags(long forumGid, List<Tag> asked) {
        List<Tag> out = new ArrayList<Tag>();
        Forum f = forums.get(forumGid);
        for (Tag tag : list(asked)) {
            int id = Wire.get(tag.id, 0);
            if (f == null || id == 0) {
                continue;
            }
            for (Tag offered : f.titleTags) {
                if (offered.id == id) {
                    out.add(offered);
                }
            }
        }
        return out;
    }

    private GroupMember member(long forumGid, long uid) {
        Accounts.User user = server.accounts.user(uid);
        return new GroupMember.Builder().user(new UserInfo.Builder().uid(uid).nick(user != null ? user.nick : null).build())
                .roler(roleIn(forumGid, uid)).state(GroupMemberState.GroupMemberStateActive).build();
    }

    private static ExtProps props(Apps apps, Integer hits) {
        return new ExtProps.Builder().revision(apps.revision).deleted(apps.deleted)
                .consentUids(new ArrayList<Long>(apps.consents)).consentCount(apps.consents.size())
                .dissentUids(new ArrayList<Long>(apps.dissents)).dissentCount(apps.dissents.size())
                .comments(new ArrayList<ExtComment>(apps.comments)).commentCount(apps.comments.size())
                .hitCount(hits).build();
    }

    private GroupInfo info(Topic t) {
        return new GroupInfo.Builder().gid(t.gid).name(t.name).intro(t.intro).createtime(t.createtime)
                .updatetime(t.updatetime).gtype(GroupType.GroupTypeTopic).state(GroupState.GroupStateOK)
                .parentgid(t.parentgid).ownerid(t.ownerid).flags(t.flags).sortorder(t.sortorder)
                .titleTags(new ArrayList<Tag>(t.titleTags)).extprops(props(t.apps, t.hits)).build();
    }

    private GroupInfo info(Forum f) {
        List<GameInfo> games = new ArrayList<GameInfo>();
        if (f.gameId != 0) {
            games.add(new GameInfo.Builder().gameid(f.gameId).build());
        }
        int count = 0;
        for (Topic t : topics.values()) {
            if (t.parentgid == f.gid && !t.deleted) {
                count++;
            }
        }
        return new GroupInfo.Builder().gid(f.gid).name(f.name).intro(f.intro).logourl(f.logourl).createtime(f.createtime)
                .gtype(GroupType.GroupTypeBBS).state(GroupState.GroupStateOK).ownerid(f.ownerid).parentgid(0L)
                .games(games).childcount(count).titleTags(new ArrayList<Tag>(f.titleTags)).build();
    }

    private static <T> List<T> page(List<T> all, int index, int fetchs) {
        int from = Math.min(Math.max(index, 0), all.size());
        return new ArrayList<T>(all.subList(from, Math.min(from + Math.max(fetchs, 0), all.size())));
    }

    private static <T> List<T> list(List<T> l) {
        return l != null ? l : Collections.<T>emptyList();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static Result ok(long gid) {
        return new Result.Builder().success(true).gid(gid).build();
    }

    private static Result fail(long gid, ErrCode code) {
        return new Result.Builder().success(false).code(code).gid(gid).build();
    }
}
