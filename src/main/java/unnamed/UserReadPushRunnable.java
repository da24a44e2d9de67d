package unnamed;

import java.util.List;

import protocol.MsgReadItem;
import protocol.MsgReadRevisionSetReq;

/**
 * Tells the server how far the user chats in parent.items have been read: at once when the stored
 * user notices are loaded, else through a ReadRevisionSubmitter when loading ends. Runs on the main
 * thread, where userLoaded and the callback list are read.
 */
class UserReadPushRunnable implements Runnable {
    /**
     * The read revisions to tell and the notifier that tells them.
     */
    static final class ReadPush {
        final MessageNotifier2 notifier;
        final List<MsgReadItem> items;

        ReadPush(MessageNotifier2 notifier, List<MsgReadItem> items) {
            this.notifier = notifier;
            this.items = items;
        }
    }

    final ReadPush parent;

    UserReadPushRunnable(ReadPush parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Checked when run, not when posted, so a load that ends in between is seen.
        if (parent.notifier.userLoaded) {
            parent.notifier.sendReadRevisionSet(MsgReadRevisionSetReq.newBuilder().items(parent.items).build());
        } else {
            // The submitter gets this runnable, not the items, and reaches parent through it.
            parent.notifier.addUserNoticeCallback(new ReadRevisionSubmitter(this));
        }
    }
}
