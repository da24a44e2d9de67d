/*
 * Finishes a chat load on the main thread. The rows read from the database replace the window's
 * messages, mList observers are notified, the group is reported read, and a fetch from version -1
 * starts. Block mode, entered by loadMessagesFromDb, is left here before the optional callback
 * receives the window.
 */
package unnamed;

import android.util.Log;

import java.util.List;

class ReadDbDoneTask implements Runnable {
    final GroupMessageManager messageManager;
    final Long gid;
    final List messages;
    final ModuleCallbacks.ResultCallback callback;

    ReadDbDoneTask(GroupMessageManager messageManager, Long gid, List messages, ModuleCallbacks.ResultCallback callback) {
        this.messageManager = messageManager;
        this.gid = gid;
        this.messages = messages;
        this.callback = callback;
    }

    @Override
    public void run() {
        MessageWindow win = this.messageManager.getMsgContainer(this.gid.longValue());
        win.setGroupMessages(this.messages);
        win.notifyKvoEvent("mList");
        this.messageManager.getNoticeList().pushGroupRead(this.gid, null);
        this.messageManager.messageStore.fetchGroupMsgsFrom(this.gid, Long.valueOf(-1L));
        Log.d("time", "readFromDb end   = " + System.currentTimeMillis());
        LogTags.pushTag.getHandlerAs(ModuleCallbacks.SimpleCallbacks.class).leaveBlockMode();
        if (this.callback != null)
            this.callback.onResult(win);
    }
}
