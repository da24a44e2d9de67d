package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.List;

/**
 * One-to-one chat facade (LogTags.userMsgTag), the user counterpart of GroupMessageManager: sync
 * and storage go through MessageSyncManager and sending through MessageSender; its data is the
 * UserMsgStore.
 */
public class SupportModule extends BaseModule implements ModuleCallbacks.MessageQueryCallbacks {
    private UserMsgStore chatState = new UserMsgStore();

    /**
     * Taken on first use: the sync manager reads the group and user stores, which exist only once
     * both chat modules are built.
     */
    private MessageSyncManager messageStore;

    public SupportModule() {
        ModuleHolders.userMsgHolder.attach(this, this.chatState);
    }

    MessageSyncManager messageStore() {
        if (this.messageStore == null) {
            // The first call takes the instance; later calls reuse it.
            this.messageStore = MessageSyncManager.getInstance();
        }
        return this.messageStore;
    }

    @Override
    public void onNewMessage(ChatMessage item) {
        MessageSender.getInstance().sendMessage(item);
    }

    @Override
    public void onMessageUpdated(ChatMessage item) {
        // Removed from the window before it is saved, so the saved copy is not shown twice.
        MessageWindow win = getMsgContainer(item.userId);
        win.removeMessage(item);
        messageStore().saveUserSendMessage(item.userId, item);
        win.notifyKvoEvent("mList");
    }

    @Override
    public void onUserVersionChanged(Long uid, Long versionFrom) {
        messageStore().fetchUserMsgsFrom(uid, versionFrom);
    }

    @Override
    public void addListener(RequestManager.RequestCallback listener) {
        messageStore().requestLatestUserMsgs(listener);
    }

    @Override
    public MessageWindow getMsgContainer(long uid) {
        return messageStore().getUserMsgContainer(uid);
    }

    @Override
    public MessageList getSendMsgCache(long uid) {
        return messageStore().getUserSendCache(uid);
    }

    @Override
    public void markRead(ChatMessage e) {
        e.setReadState(512);
        messageStore().saveGroupMessage(e.userId, e);
        e.notifyKvoEvent("state");
    }

    /**
     * Shows the most recent stored messages first, then syncs the peer from the server; the
     * callback gets the window once the stored messages are in it.
     */
    @Override
    public void loadMessagesFromDb(final Long uid, final ModuleCallbacks.ResultCallback cb) {
        // Entered before the read and left in onDbRead, once the window is filled and the sync has
        // been asked for.
        LogTags.pushTag.getHandlerAs(ModuleCallbacks.SimpleCallbacks.class).enterBlockMode();
        JDb.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the database thread and reads at most 9 stored messages.
                final List<JDb.JUserMessage> read = Ln.getLocalDb().queryUserMessageWithLimit(uid, 9L);
                // Back on the main thread before the window and its observers are touched.
                Ln.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onDbRead(uid, read, cb);
                    }
                });
            }
        });
    }

    void onDbRead(Long uid, List<JDb.JUserMessage> messages, ModuleCallbacks.ResultCallback cb) {
        MessageWindow win = getMsgContainer(uid.longValue());
        win.setUserMessages(messages);
        win.notifyKvoEvent("mList");
        // -1 asks the store to fetch from its own idea of the latest version.
        messageStore().fetchUserMsgsFrom(uid, Long.valueOf(-1L));
        LogTags.pushTag.getHandlerAs(ModuleCallbacks.SimpleCallbacks.class).leaveBlockMode();
        // cb may be null; the window is still filled and synced.
        if (cb != null) {
            cb.onResult(win);
        }
    }
}
