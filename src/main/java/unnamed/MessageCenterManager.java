package unnamed;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import protocol.GroupManagerMsg;

/**
 * The message centre (LogTags.msgCenterTag): a tree of notices keyed by xkey. Under the root
 * "MC://" hang one notice per guild chat ("MC://G/gid") and per user chat ("MC://U/uid"), the
 * system folder "MC://S" with its notices ("MC://S/key/data"), and one apply folder per guild
 * ("MC://G/gid/M") with the applications to join it ("MC://G/gid/M/revision"). A folder shows its
 * newest child and the sum of its children's unread counts. The notices are the data centre's
 * cached records, saved as they change; every change is made on the main thread.
 */
public class MessageCenterManager extends BaseModule implements ModuleCallbacks.NoticeCenterCallbacks {
    static final String ROOT_KEY = "MC://";
    static final String SYSTEM_KEY = "MC://S";

    private static final Comparator<JDb.JMessageCenterNotice> NEWEST_FIRST = new Comparator<JDb.JMessageCenterNotice>() {
        @Override
        public int compare(JDb.JMessageCenterNotice a, JDb.JMessageCenterNotice b) {
            return a.timestamp == b.timestamp ? 0 : (a.timestamp > b.timestamp ? -1 : 1);
        }
    };

    private final MessageCenterModel model = new MessageCenterModel();
    private final HashMap<String, JDb.JMessageCenterNotice> notices = new HashMap<String, JDb.JMessageCenterNotice>();
    private JDb.JMessageCenterNotice currentNotice;
    private String currentChatKey;

    public MessageCenterManager() {
        ModuleHolders.msgCenterHolder.attach(this, model);
        EventCenter.register(this);
    }

    /**
     * Rebuilds the tree from the new user's database.
     */
    @FwEventAnnotation(event = "E_DataCenter_UserDBChanged", mainThread = true)
    public void onUserDBChanged(EventCenter.EventArgs args) {
        notices.clear();
        currentNotice = null;
        currentChatKey = null;
        List<JDb.JMessageCenterNotice> all = Ln.getLocalDb().queryMessageCenterNotices();
        for (JDb.JMessageCenterNotice notice : all) {
            notice.childs.clear();
            notices.put(notice.xkey, notice);
        }
        for (JDb.JMessageCenterNotice notice : all) {
            JDb.JMessageCenterNotice parent = notice.xparent == null ? null : notices.get(notice.xparent);
            if (parent != null) {
                parent.childs.add(notice);
            }
        }
        for (JDb.JMessageCenterNotice notice : all) {
            if (!notice.childs.isEmpty()) {
                publishChilds(notice);
            }
        }
        publishChilds(root());
        sendEvent("E_MsgCenter_NewRoot");
    }

    /**
     * args[0]: the guild chat notices that changed.
     */
    @FwEventAnnotation(event = "E_GuildMsg_MessageNotifierChanged", mainThread = true)
    public void onGroupNoticesChanged(EventCenter.EventArgs args) {
        List<JDb.JGroupMessageNotice> changed = (List<JDb.JGroupMessageNotice>) EventCenter.EventArgs.argsOf(args)[0];
        for (JDb.JGroupMessageNotice n : changed) {
            String key = "MC://G/" + n.gid;
            if (n.refMsg != null) {
                updateChatNotice(key, "MC://G/%d", String.valueOf(n.gid), n.content, n.unread);
                updateChatMessage(key, n.refMsg.timestamp, n.refMsg.toGroupMsg());
            } else if (notices.containsKey(key)) {
                updateChatNotice(key, "MC://G/%d", String.valueOf(n.gid), n.content, n.unread);
            }
        }
    }

    /**
     * args[0]: the user chat notices that changed.
     */
    @FwEventAnnotation(event = "E_UserMsg_MessageNotifierChanged", mainThread = true)
    public void onUserNoticesChanged(EventCenter.EventArgs args) {
        List<JDb.JUserMessageNotice> changed = (List<JDb.JUserMessageNotice>) EventCenter.EventArgs.argsOf(args)[0];
        for (JDb.JUserMessageNotice n : changed) {
            String key = "MC://U/" + n.uid;
            if (n.refMsg != null) {
                updateChatNotice(key, "MC://U/%d", String.valueOf(n.uid), n.content, n.unread);
                updateChatMessage(key, n.refMsg.timestamp, n.refMsg.toUserMsg());
            } else if (notices.containsKey(key)) {
                updateChatNotice(key, "MC://U/%d", String.valueOf(n.uid), n.content, n.unread);
            }
        }
    }

    /**
     * args: the guild id and a manager message nobody has handled yet; applications become
     * notices in the guild's apply folder.
     */
    @FwEventAnnotation(event = "E_GuildManager_Msg", mainThread = true)
    public void onGuildManagerMsg(EventCenter.EventArgs args) {
        Object[] objects = EventCenter.EventArgs.argsOf(args);
        long gid = ((Long) objects[0]).longValue();
        GroupManagerMsg msg = (GroupManagerMsg) objects[1];
        if (msg.optype != GroupManagerMsg.GroupManagerOpType.Apply) {
            return;
        }
        String folderKey = "MC://G/" + gid + "/M";
        JDb.JMessageCenterNotice folder = put(folderKey, "MC://G/%d/M", ROOT_KEY, String.valueOf(gid));
        JDb.JMessageCenterNotice notice = put(folderKey + "/" + msg.revision, "MC://G/%d/M/%d", folderKey,
                String.valueOf(msg.user.uid));
        notice.setValue(JDb.JMessageCenterNotice.Kvo_msg, msg.remark);
        notice.setValue(JDb.JMessageCenterNotice.Kvo_bytes, JDb.JMessageCenterNotice.askBytes(msg));
        notice.setValue(JDb.JMessageCenterNotice.Kvo_timeStamp, msg.timestamp != null ? msg.timestamp.longValue() : now());
        notice.setValue(JDb.JMessageCenterNotice.Kvo_unread, currentNotice == folder ? 0L : 1L);
        Ln.getLocalDb().save(notice);
        changed(notice);
    }

    @Override
    public JDb.JMessageCenterNotice getNotice(String key) {
        return notices.get(key);
    }

    /**
     * Removes the notice and, for a folder, its children; an apply folder left empty goes too.
     */
    @Override
    public void removeNotice(String key) {
        JDb.JMessageCenterNotice notice = notices.remove(key);
        if (notice == null) {
            return;
        }
        for (JDb.JMessageCenterNotice child : new ArrayList<JDb.JMessageCenterNotice>(notice.childs)) {
            notices.remove(child.xkey);
            Ln.getLocalDb().deleteMessageCenterNotice(child.xkey);
        }
        notice.childs.clear();
        Ln.getLocalDb().deleteMessageCenterNotice(key);
        if (currentNotice == notice) {
            currentNotice = null;
        }
        JDb.JMessageCenterNotice parent = notices.get(notice.xparent);
        if (parent == null) {
            return;
        }
        parent.childs.remove(notice);
        refreshWithParent(parent);
        if (parent.childs.isEmpty() && "MC://G/%d/M".equals(parent.xformat)) {
            removeNotice(parent.xkey);
        }
    }

    /**
     * The screen now shows this notice; opening a folder reads its children.
     */
    @Override
    public void setCurrentNotice(JDb.JMessageCenterNotice notice) {
        currentNotice = notice;
        if (notice != null && (SYSTEM_KEY.equals(notice.xformat) || "MC://G/%d/M".equals(notice.xformat))) {
            for (JDb.JMessageCenterNotice child : notice.childs) {
                markRead(child);
            }
            refreshWithParent(notice);
        }
    }

    /**
     * A system notice: key names its kind, data what happened, message is kept as its payload.
     */
    @Override
    public void addNotice(String key, String data, Message message) {
        postToMain(() -> addSystemNotice(key, data, message));
    }

    private void addSystemNotice(String key, String data, Message message) {
        JDb.JMessageCenterNotice folder = put(SYSTEM_KEY, SYSTEM_KEY, ROOT_KEY, null);
        JDb.JMessageCenterNotice notice = put(String.format("MC://S/%s/%s", key, data), "MC://S/%s/%s", SYSTEM_KEY, key);
        notice.setValue(JDb.JMessageCenterNotice.Kvo_msg, data);
        notice.setValue(JDb.JMessageCenterNotice.Kvo_bytes, JDb.JMessageCenterNotice.askBytes(message));
        notice.setValue(JDb.JMessageCenterNotice.Kvo_timeStamp, now());
        notice.setValue(JDb.JMessageCenterNotice.Kvo_unread, currentNotice == folder ? 0L : 1L);
        Ln.getLocalDb().save(notice);
        changed(notice);
    }

    @Override
    public void onEnterGroupChat(long gid) {
        enterChat("MC://G/" + gid);
    }

    @Override
    public void onEnterUserChat(long uid) {
        enterChat("MC://U/" + uid);
    }

    @Override
    public void onLeaveChat() {
        currentChatKey = null;
    }

    private void enterChat(String key) {
        currentChatKey = key;
        JDb.JMessageCenterNotice notice = notices.get(key);
        if (notice != null) {
            markRead(notice);
            refreshWithParent(notices.get(notice.xparent));
        }
    }

    /**
     * A chat's summary and unread count; the chat on screen has none unread.
     */
    private void updateChatNotice(String key, String format, String from, String content, long unread) {
        JDb.JMessageCenterNotice notice = put(key, format, ROOT_KEY, from);
        notice.setValue(JDb.JMessageCenterNotice.Kvo_msg, content);
        notice.setValue(JDb.JMessageCenterNotice.Kvo_unread, key.equals(currentChatKey) ? 0L : unread);
        Ln.getLocalDb().save(notice);
        refreshFolder(notices.get(ROOT_KEY));
    }

    /**
     * A chat's newest message, kept as the notice's payload; listeners hear of it while it is
     * unread.
     */
    private void updateChatMessage(String key, long timestamp, Message message) {
        JDb.JMessageCenterNotice notice = notices.get(key);
        boolean newer = notice.timestamp != timestamp || notice.bytes == null;
        notice.setValue(JDb.JMessageCenterNotice.Kvo_bytes, JDb.JMessageCenterNotice.askBytes(message));
        notice.setValue(JDb.JMessageCenterNotice.Kvo_timeStamp, timestamp);
        Ln.getLocalDb().save(notice);
        refreshFolder(notices.get(ROOT_KEY));
        if (newer && notice.unread > 0) {
            sendEvent("E_Message_Notification_Update", notice);
        }
    }

    /**
     * A new child notice: its folder is refreshed and listeners are told.
     */
    private void changed(JDb.JMessageCenterNotice notice) {
        refreshWithParent(notices.get(notice.xparent));
        if (notice.unread > 0) {
            sendEvent("E_Message_Notification_Update", notice);
        }
    }

    private void markRead(JDb.JMessageCenterNotice notice) {
        if (notice.unread != 0) {
            notice.setValue(JDb.JMessageCenterNotice.Kvo_unread, 0L);
            Ln.getLocalDb().save(notice);
            sendEvent("E_MsgCenter_MakeReaded", notice);
        }
    }

    /**
     * The notice under key, made and hung under its parent (made as a plain folder when missing)
     * the first time.
     */
    private JDb.JMessageCenterNotice put(String key, String format, String parentKey, String from) {
        JDb.JMessageCenterNotice notice = notices.get(key);
        if (notice == null) {
            notice = Ln.getLocalDb().queryMessageCenterNotice(key);
            notice.childs.clear();
            notice.xformat = format;
            notice.xparent = parentKey;
            notices.put(key, notice);
            if (parentKey != null) {
                JDb.JMessageCenterNotice parent = ROOT_KEY.equals(parentKey) ? root()
                        : put(parentKey, parentKey, ROOT_KEY, null);
                parent.childs.add(notice);
            }
        }
        if (from != null) {
            notice.setValue(JDb.JMessageCenterNotice.Kvo_from, from);
        }
        return notice;
    }

    private JDb.JMessageCenterNotice root() {
        JDb.JMessageCenterNotice root = notices.get(ROOT_KEY);
        if (root == null) {
            root = put(ROOT_KEY, ROOT_KEY, null, null);
        }
        return root;
    }

    /**
     * Refreshes a folder, then the folder holding it.
     */
    private void refreshWithParent(JDb.JMessageCenterNotice folder) {
        refreshFolder(folder);
        if (folder != null && folder.xparent != null) {
            refreshFolder(notices.get(folder.xparent));
        }
    }

    /**
     * A folder takes the newest child's time and message and the sum of the unread counts.
     */
    private void refreshFolder(JDb.JMessageCenterNotice folder) {
        if (folder == null) {
            return;
        }
        long unread = 0;
        for (JDb.JMessageCenterNotice child : folder.childs) {
            unread += child.unread;
        }
        publishChilds(folder);
        if (!folder.childs.isEmpty()) {
            JDb.JMessageCenterNotice newest = folder.childs.get(0);
            folder.setValue(JDb.JMessageCenterNotice.Kvo_timeStamp, newest.timestamp);
            if (!ROOT_KEY.equals(folder.xkey)) {
                folder.setValue(JDb.JMessageCenterNotice.Kvo_msg, newest.message);
            }
        }
        folder.setValue(JDb.JMessageCenterNotice.Kvo_unread, unread);
        Ln.getLocalDb().save(folder);
    }

    private void publishChilds(JDb.JMessageCenterNotice folder) {
        Collections.sort(folder.childs, NEWEST_FIRST);
        // Listeners get a copy, so the list an adapter shows changes only through these events.
        ArrayList<JDb.JMessageCenterNotice> copy = new ArrayList<JDb.JMessageCenterNotice>(folder.childs);
        folder.notifyKvoEvent(new Kvo.KvoEvent(folder, JDb.JMessageCenterNotice.Kvo_childs, copy, copy));
        if (ROOT_KEY.equals(folder.xkey)) {
            model.setValue(MessageCenterModel.Kvo_allRootNotices, copy);
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static void sendEvent(String event, Object... args) {
        TimedModule.sendEvent(event, args);
    }
}
