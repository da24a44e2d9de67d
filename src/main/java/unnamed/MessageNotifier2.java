package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import protocol.GroupMsg;
import protocol.GroupMsgList;
import protocol.GroupMsgListRes;
import protocol.MsgReadItem;
import protocol.MsgReadRevisionGetReq;
import protocol.MsgReadRevisionGetRes;
import protocol.MsgReadRevisionSetReq;
import protocol.PType;
import protocol.SPConfig;
import protocol.UserMsg;
import protocol.UserMsgList;
import protocol.UserMsgListRes;

/**
 * The notice list of the guild chats and the user chats: for each chat its latest message, its
 * version and how many messages in it are unread. The notices are loaded from the database after
 * a user change, follow the message lists that arrive, are saved on the database thread, and
 * every change is announced with E_GuildMsg_MessageNotifierChanged or
 * E_UserMsg_MessageNotifierChanged (args[0]: the notices that changed). Reading a chat is told to
 * the server as its read revision; on a new session the server's read revisions are fetched and
 * applied.
 */
public class MessageNotifier2 {
    /**
     * dispatch flag: the notices are current; keep them and announce them.
     */
    public static final int FLAG_UPDATE = 1;

    /**
     * Told once the stored notices have been loaded; gets null and the loaded notices.
     */
    public interface GroupNoticeCallback {
        void onComplete(ConcurrentHashMap<Long, JDb.JGroupMessageNotice> notices, List<JDb.JGroupMessageNotice> noticeRefs);
    }

    public interface UserNoticeCallback {
        void onComplete(ConcurrentHashMap<Long, JDb.JUserMessageNotice> notices, List<JDb.JUserMessageNotice> noticeRefs);
    }

    private final ConcurrentHashMap<Long, JDb.JGroupMessageNotice> groupNotices = new ConcurrentHashMap<Long, JDb.JGroupMessageNotice>();
    private final ConcurrentHashMap<Long, JDb.JUserMessageNotice> userNotices = new ConcurrentHashMap<Long, JDb.JUserMessageNotice>();

    volatile boolean groupLoaded = false;
    volatile boolean userLoaded = false;
    /**
     * A load of the stored notices is queued and not done yet.
     */
    volatile boolean groupCallbackPending = false;
    volatile boolean userCallbackPending = false;
    final List<GroupNoticeCallback> groupCallbacks = new CopyOnWriteArrayList<GroupNoticeCallback>();
    final List<UserNoticeCallback> userCallbacks = new CopyOnWriteArrayList<UserNoticeCallback>();

    private volatile long activeGroup = -1;
    private volatile long activeUser = -1;

    public void registerEvents() {
        Response.register(this);
    }

    /**
     * Forgets the notices and loads the current user's from the database.
     */
    public void queryMessageNoticeList() {
        groupNotices.clear();
        userNotices.clear();
        groupLoaded = false;
        userLoaded = false;
        groupCallbackPending = true;
        userCallbackPending = true;
        JDb.post(new GroupNoticeLoader(this));
        JDb.post(new UserNoticeLoader(this));
    }

    /**
     * The notice of the guild chat; a chat with none gets a blank one.
     */
    public JDb.JGroupMessageNotice getGroupNotice(long gid) {
        JDb.JGroupMessageNotice notice = groupNotices.get(gid);
        if (notice == null) {
            notice = Ln.getLocalDb().queryGroupMessagrNotice(gid);
            groupNotices.put(gid, notice);
        }
        return notice;
    }

    /**
     * The notice of the chat with a user; a chat with none gets a blank one.
     */
    public JDb.JUserMessageNotice getUserMessageNotice(long uid) {
        JDb.JUserMessageNotice notice = userNotices.get(uid);
        if (notice == null) {
            notice = Ln.getLocalDb().queryUserMessagrNotice(uid);
            userNotices.put(uid, notice);
        }
        return notice;
    }

    void addGroupNoticeCallback(GroupNoticeCallback callback) {
        groupCallbacks.add(callback);
        if (!groupCallbackPending) {
            groupCallbackPending = true;
            JDb.post(new GroupNoticeLoader(this));
        }
    }

    void addUserNoticeCallback(UserNoticeCallback callback) {
        userCallbacks.add(callback);
        if (!userCallbackPending) {
            userCallbackPending = true;
            JDb.post(new UserNoticeLoader(this));
        }
    }

    /**
     * Keeps the notices (JDb.JGroupMessageNotice) and, with FLAG_UPDATE, announces them.
     */
    void dispatchGroupNotices(List<Object> updates, int flag) {
        ArrayList<JDb.JGroupMessageNotice> changed = new ArrayList<JDb.JGroupMessageNotice>();
        for (Object o : updates) {
            JDb.JGroupMessageNotice notice = (JDb.JGroupMessageNotice) o;
            groupNotices.put(notice.gid, notice);
            changed.add(notice);
        }
        if (flag == FLAG_UPDATE && !changed.isEmpty()) {
            TimedModule.sendEvent("E_GuildMsg_MessageNotifierChanged", changed);
        }
    }

    void dispatchUserNotices(List<Object> updates, int flag) {
        ArrayList<JDb.JUserMessageNotice> changed = new ArrayList<JDb.JUserMessageNotice>();
        for (Object o : updates) {
            JDb.JUserMessageNotice notice = (JDb.JUserMessageNotice) o;
            userNotices.put(notice.uid, notice);
            changed.add(notice);
        }
        if (flag == FLAG_UPDATE && !changed.isEmpty()) {
            TimedModule.sendEvent("E_UserMsg_MessageNotifierChanged", changed);
        }
    }

    /**
     * A message of the guild chat arrived: one newer than the notice's becomes its latest message
     * and, unless the user sent it or has the chat open, adds one unread message.
     */
    void handleGroupRef(long gid, ChatMessage msg, List pending) {
        JDb.JGroupMessageNotice notice = getGroupNotice(gid);
        if (msg.version < notice.version || (msg.version == notice.version && notice.refMsg != null)) {
            return;
        }
        boolean newer = msg.version > notice.version;
        boolean reading = activeGroup == gid && Ln.isCurrentGroupChat(gid);
        notice.version = msg.version;
        notice.state = msg.state;
        notice.content = msg.parsedContent.getSummary();
        notice.message = msg.parsedContent.getMessage();
        notice.refMsg = msg;
        notice.seq = msg.seq;
        if (reading) {
            notice.unread = 0;
        } else if (newer && msg.userId != Ln.getLoginUid()) {
            notice.unread++;
        }
        JDb.post(new GroupNoticeSaver(this, notice));
        pending.add(notice);
        dispatchGroupNotices(pending, FLAG_UPDATE);
        if (reading) {
            sendRead(gid, 0L, notice.version);
        }
    }

    void handleUserRef(long uid, ChatMessage msg, List pending) {
        JDb.JUserMessageNotice notice = getUserMessageNotice(uid);
        if (msg.version < notice.version || (msg.version == notice.version && notice.refMsg != null)) {
            return;
        }
        boolean newer = msg.version > notice.version;
        boolean reading = activeUser == uid && Ln.isCurrentUserChat(uid);
        notice.version = msg.version;
        notice.state = msg.state;
        notice.content = msg.parsedContent.getSummary();
        notice.message = msg.parsedContent.getMessage();
        notice.refMsg = msg;
        notice.seq = msg.seq;
        if (reading) {
            notice.unread = 0;
        } else if (newer && msg.userId != Ln.getLoginUid()) {
            notice.unread++;
        }
        JDb.post(new UserNoticeSaver(notice));
        pending.add(notice);
        dispatchUserNotices(pending, FLAG_UPDATE);
        if (reading) {
            sendRead(0L, uid, notice.version);
        }
    }

    @ProtoHandler(type = 5, subType = 1, mainThread = false)
    public void onGroupMsgListRes(Response response) {
        GroupMsgListRes res = response.getBody().groupMsgListRes;
        if (res.result == null || !Boolean.TRUE.equals(res.result.success)) {
            return;
        }
        for (GroupMsgList list : Wire.get(res.msglists, GroupMsgListRes.DEFAULT_MSGLISTS)) {
            for (GroupMsg msg : Wire.get(list.msgs, GroupMsgList.DEFAULT_MSGS)) {
                new GroupMessageDispatch(this, msg, list.gid, new ArrayList()).run();
            }
        }
    }

    @ProtoHandler(type = 3, subType = 1, mainThread = false)
    public void onUserMsgListRes(Response response) {
        UserMsgListRes res = response.getBody().userMsgListRes;
        if (res.result == null || !Boolean.TRUE.equals(res.result.success)) {
            return;
        }
        for (UserMsgList list : Wire.get(res.msglists, UserMsgListRes.DEFAULT_MSGLISTS)) {
            for (UserMsg msg : Wire.get(list.msgs, UserMsgList.DEFAULT_MSGS)) {
                new UserMessageDispatch(this, msg, list.uid, new ArrayList()).run();
            }
        }
    }

    /**
     * The guild chat is read up to revision (null: its latest message): its unread count goes and
     * the server is told.
     */
    public void pushGroupRead(Long gid, Long revision) {
        JDb.JGroupMessageNotice notice = getGroupNotice(gid);
        long read = revision != null ? revision : notice.version;
        if (notice.unread != 0 && read >= notice.version) {
            notice.unread = 0;
            JDb.post(new GroupNoticeSaver(this, notice));
            dispatchGroupNotices(new ArrayList<Object>(Arrays.asList(notice)), FLAG_UPDATE);
        }
        if (read > 0) {
            sendRead(gid, 0L, read);
        }
    }

    public void notifyGroupChatEntered(Long gid) {
        pushGroupRead(gid, null);
    }

    public void notifyUserChatEntered(Long uid) {
        JDb.JUserMessageNotice notice = getUserMessageNotice(uid);
        if (notice.unread != 0) {
            notice.unread = 0;
            JDb.post(new UserNoticeSaver(notice));
            dispatchUserNotices(new ArrayList<Object>(Arrays.asList(notice)), FLAG_UPDATE);
        }
        if (notice.version > 0) {
            sendRead(0L, uid, notice.version);
        }
    }

    /**
     * The guild chat now on screen: its messages count as read while it stays the current chat.
     */
    public void setActiveGroup(long gid) {
        activeGroup = gid;
    }

    public void setActiveUser(long uid) {
        activeUser = uid;
    }

    /**
     * A new session on the server: asks for the read revisions kept there.
     */
    public void onNewSession() {
        MsgReadRevisionGetReq req = MsgReadRevisionGetReq.newBuilder().contact(true).group(true).build();
        Ln.sendMessage(PType.PConfig, SPConfig.PMsgReadRevisionGetReq, Ln.newBodyBuilder().msgReadRevisionGetReq(req).build());
    }

    /**
     * The server's read revisions: a chat read up to its latest message elsewhere has nothing
     * unread here, one read part way keeps at most the messages after that revision unread.
     */
    public void onMsgReadRevisionGetRes(Response response) {
        MsgReadRevisionGetRes res = response.getBody().msgReadRevisionGetRes;
        List<Object> groups = new ArrayList<Object>();
        List<Object> users = new ArrayList<Object>();
        for (MsgReadItem item : Wire.get(res.items, MsgReadRevisionGetRes.DEFAULT_ITEMS)) {
            long revision = Wire.get(item.revision, MsgReadItem.DEFAULT_REVISION);
            long gid = Wire.get(item.gid, MsgReadItem.DEFAULT_GID);
            long uid = Wire.get(item.uid, MsgReadItem.DEFAULT_UID);
            if (gid != 0) {
                JDb.JGroupMessageNotice notice = getGroupNotice(gid);
                long unread = Math.min(notice.unread, Math.max(0L, notice.version - revision));
                if (unread != notice.unread) {
                    notice.unread = unread;
                    Ln.getLocalDb().save(notice);
                    groups.add(notice);
                }
            } else if (uid != 0) {
                JDb.JUserMessageNotice notice = getUserMessageNotice(uid);
                long unread = Math.min(notice.unread, Math.max(0L, notice.version - revision));
                if (unread != notice.unread) {
                    notice.unread = unread;
                    Ln.getLocalDb().save(notice);
                    users.add(notice);
                }
            }
        }
        dispatchGroupNotices(groups, FLAG_UPDATE);
        dispatchUserNotices(users, FLAG_UPDATE);
    }

    public void sendReadRevisionSet(MsgReadRevisionSetReq req) {
        Ln.sendMessage(PType.PConfig, SPConfig.PMsgReadRevisionSetReq, Ln.newBodyBuilder().msgReadRevisionSetReq(req).build());
    }

    private void sendRead(long gid, long uid, long revision) {
        MsgReadItem.Builder item = MsgReadItem.newBuilder().revision(revision);
        if (gid != 0) {
            item.gid(gid);
        } else {
            item.uid(uid);
        }
        sendReadRevisionSet(MsgReadRevisionSetReq.newBuilder().items(Arrays.asList(item.build())).build());
    }

    /**
     * Saves one user notice on the database thread.
     */
    private static final class UserNoticeSaver implements Runnable {
        private final JDb.JUserMessageNotice notice;

        UserNoticeSaver(JDb.JUserMessageNotice notice) {
            this.notice = notice;
        }

        @Override
        public void run() {
            Ln.getLocalDb().save(notice);
        }
    }
}
