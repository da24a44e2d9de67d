/*
 * Coordinates group chat: it owns the chat state and hands outgoing messages to the sender,
 * storage and sync to the sync manager, and notice lists to the notifier. Loading a chat takes
 * three hops. loadMessagesFromDb posts a ReadDbTask to the database thread, that task calls
 * onDbRead, and onDbRead posts ReadDbDoneTask to the main thread. Block mode, entered at the
 * start, is left only in that last task. Notice search responses come back through
 * GroupSearchCallback2 and SearchRespondTask into onSearchResult.
 */
package unnamed;

import android.util.Log;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import protocol.GroupListIncrement;
import protocol.GroupMsg;
import protocol.GroupMsgSearchReq;
import protocol.GroupMsgSearchRes;
import protocol.GroupMsgType;
import protocol.PType;
import protocol.SPGroupMsg;

public class GroupMessageManager extends BaseModule
        implements ModuleCallbacks.MessageNotifierCallbacks
{
    private ChatStateStore chatState = new ChatStateStore();

    private MessageNotifier2 noticeList;

    MessageSyncManager messageStore;
    private MessageSender updateManager;

    public GroupMessageManager() {
        ModuleHolders.guildMsgHolder.attach(this, this.chatState);
        LogHelper.logDebug(this);

        this.noticeList = new MessageNotifier2();
        this.messageStore = MessageSyncManager.getInstance();
        this.updateManager = MessageSender.getInstance();
    }

    @FwEventAnnotation(event = "E_AllModuleCreated")
    public void onAllModuleCreated(EventCenter.EventArgs arg) {
        this.messageStore.registerListeners();
        this.noticeList.registerEvents();
    }

    @FwEventAnnotation(event = "E_GuildList_Op")
    public void onGuildListOp(EventCenter.EventArgs arg) {
        Logger.debug(this, " onGuildListOp ");
        // The arguments are positional: the op type, a list of JGroupInfo and a push flag. When
        // bit 0 of the flag is set, the event is ignored.
        Object[] objs = EventCenter.EventArgs.argsOf(arg);
        GroupListIncrement.GroupListIncrementType op = (GroupListIncrement.GroupListIncrementType)objs[0];
        List guilds = (List)objs[1];
        int isPush = (Integer)objs[2];
        if ((isPush & 0x1) == 0x0) {
            Iterator it = guilds.iterator();
            switch (op) {
                // Joining a group fetches all its messages, while leaving or losing it drops its
                // caches. Any other type falls through to the error log.
                case GroupCreate:
                case GroupApplyPassed:
                case GroupJoined:
                    this.messageStore.fetchAllGroupMsgs(it);
                    return;
                case GroupKick:
                case GroupQuit:
                case GroupDestroy:
                    removeGuilds(it);
                    return;
            }
            Logger.error(this, "do unknwon guild list op type:" + op.toString());
        }
    }

    @Override
    public void onNewMessage(ChatMessage item) {
        this.updateManager.sendMessage(item);
    }

    @Override
    public void onMessageUpdated(ChatMessage item) {
        // The item is taken out of the window and stored through saveGroupSendMessage. Observers
        // of mList are told only after both steps.
        MessageWindow win = getMsgContainer(item.groupId);
        win.removeMessage(item);
        this.messageStore.saveGroupSendMessage(item.groupId, item);
        win.notifyKvoEvent("mList");
    }

    /**
     * Drops a message that failed to send from its window and from the send cache.
     */
    @Override
    public void removeMessage(ChatMessage item) {
        MessageWindow win = getMsgContainer(item.groupId);
        win.removeMessage(item);
        getSendMsgCache(item.groupId).removeMessage(item);
        win.notifyKvoEvent("mList");
    }

    @Override
    public void onGroupVersionChanged(Long groupId, Long versionFrom) {
        if (this.messageStore == null) {
            this.messageStore = MessageSyncManager.getInstance();
        }
        this.messageStore.fetchGroupMsgsFrom(groupId, versionFrom);
    }

    @Override
    public void addListener(RequestManager.RequestCallback listener) {
        this.messageStore.requestLatestGroupMsgs(listener);
    }

    @Override
    public MessageWindow getMsgContainer(long gid) {
        return this.messageStore.getGroupMsgContainer(gid);
    }

    @Override
    public MessageList getSendMsgCache(long gid) {
        return this.messageStore.getGroupSendCache(gid);
    }

    @Override
    public void markRead(ChatMessage e) {
        // Sets the read bits to 512 and saves the row before observers of "state" are notified.
        e.setReadState(512);
        this.messageStore.saveGroupMessage(e.groupId, e);
        e.notifyKvoEvent("state");
    }

    @Override
    public void loadMessagesFromDb(Long gid, ModuleCallbacks.ResultCallback cb) {
        // Pairs with leaveBlockMode in ReadDbDoneTask; if the read never completes, block mode
        // stays on.
        LogTags.pushTag.getHandlerAs(ModuleCallbacks.SimpleCallbacks.class).enterBlockMode();
        Log.d("time", "readFromDb start = " + System.currentTimeMillis());

        JDb.post(new ReadDbTask(this, gid, cb));
    }

    void onDbRead(List<JDb.JGroupMessage> messages, Long gid, ModuleCallbacks.ResultCallback cb) {
        Ln.runOnMainThread(new ReadDbDoneTask(this, gid, messages, cb));
    }

    private void removeGuilds(Iterator<JDb.JGroupInfo> iter) {
        // Block mode is held around the whole loop, so removing many groups is bracketed once.
        LogTags.pushTag.getHandlerAs(ModuleCallbacks.SimpleCallbacks.class).enterBlockMode();
        while (iter.hasNext()) {
            Long gid = iter.next().gid;
            this.messageStore.removeGroupCache(gid);
        }
        LogTags.pushTag.getHandlerAs(ModuleCallbacks.SimpleCallbacks.class).leaveBlockMode();
    }

    @Override
    public void queryMessageNotifier() {
        this.noticeList.queryMessageNoticeList();
    }

    @Override
    public MessageNotifier2 getNoticeList() {
        return this.noticeList;
    }

    @Override
    public void searchLatest(long gid, RequestManager.RequestCallback callback) {
        // Index 0 with a page size of 10 fetches the first page of notices.
        searchGroupNotice(gid, 0, 10, callback);
    }

    @Override
    public void searchBefore(long gid, RequestManager.RequestCallback callback) {
        MessageWindow win = getMsgContainer(gid);
        // Paging continues after the notices already held; for example, 10 loaded gives index 10.
        int total = win.informs.count();
        searchGroupNotice(gid, total, 10, callback);
    }


    public void searchGroupNotice(long gid, int index, int pageSize, RequestManager.RequestCallback callback) {
        // The callback must be non-null, because GroupSearchCallback2 forwards to it without a
        // check.
        Preconditions.checkArgument(callback != null);

        GroupMsgSearchReq searchReq = GroupMsgSearchReq.newBuilder()
                .fetchs(pageSize)
                .gid(Long.valueOf(gid))
                .index(Long.valueOf(index))
                .msgtype(GroupMsgType.GroupMsgNotice)
                .build();
        RequestManager.create().setType(PType.PGroupMsg)
                .setRequestCode(SPGroupMsg.PGroupMsgSearchReq)
                .setResponseCode(SPGroupMsg.PGroupMsgSearchRes)
                .setBody(Ln.newBodyBuilder().groupMsgSearchReq(searchReq).build())
                .setTimeout(15000L).setCallback(new GroupSearchCallback2(this, callback, gid, index, pageSize)).send();
    }

    void onSearchResult(long gid, int index, int pageSize, Response res) {
        // Runs on the startup thread. When fields are absent, totalresults counts as 0 and msgs
        // falls back to the Wire default. The page is written into the window's informs list at
        // index, and the first result is considered for the group's inform.
        GroupMsgSearchRes msgs = res.body.groupMsgSearchRes;
        long totalCount = msgs.totalresults != null ? msgs.totalresults.longValue() : 0L;
        List<GroupMsg> groupMsgProtos = Wire.get(msgs.msgs, GroupMsgSearchRes.DEFAULT_MSGS);

        List contentList = new ArrayList();
        for (GroupMsg e : groupMsgProtos) {
            contentList.add(ChatMessage.fromGroupProto(e, gid));
        }
        MessageWindow win = getMsgContainer(gid);
        win.informs.updateWithTotal(index, contentList, Integer.valueOf((int)totalCount));
        if (contentList.size() > 0) {
            DataCaches.GroupState ds = DataCaches.GroupState.ofGid(gid);
            ChatMessage m = (ChatMessage)contentList.get(0);
            // Replaces inform only if the result is newer and within the unread range. For
            // example, notice version 20, result version 18 and unread 3 give 2 < 3, so it is set;
            // with unread 2 it is not.
            if ((ds.inform == null) || (ds.inform.version < m.version)) {
                JDb.JGroupMessageNotice notice = Ln.getGroupChatController().getGroupNotice(gid);
                long latest = notice.version;
                if (latest - m.version < notice.unread) {
                    ds.setValue("inform", m);
                }
            }
        }
    }

    @Override
    public void searchGameDownload(long gid, int index, int pageSize, RequestManager.RequestCallback callback) {
        // The caller's callback is required here, although ShareLinkSearchCallback also checks it
        // for null.
        Preconditions.checkArgument(callback != null);

        GroupMsgSearchReq searchReq = GroupMsgSearchReq.newBuilder()
                .fetchs(pageSize)
                .index(Long.valueOf(index))
                .gid(gid)
                .msgtype(GroupMsgType.GroupGameDownloadUrl)
                .build();
        // The gid is not passed along; ShareLinkSearchCallback reads it back from the response.
        RequestManager.create().setType(PType.PGroupMsg)
                .setRequestCode(SPGroupMsg.PGroupMsgSearchReq)
                .setResponseCode(SPGroupMsg.PGroupMsgSearchRes)
                .setBody(Ln.newBodyBuilder().groupMsgSearchReq(searchReq).build())
                .setTimeout(15000L).setCallback(new ShareLinkSearchCallback(this, callback, index)).send();
    }
}
