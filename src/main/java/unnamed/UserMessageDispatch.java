/*
 * Converts a received user protocol message into a ChatMessage for the target user, then posts the
 * next step to the main thread.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

import java.util.List;

import protocol.UserMsg;

class UserMessageDispatch implements Runnable {
    UserMessageDispatch(MessageNotifier2 manager, UserMsg msg, long targetId, List pendingUpdates){
        this.manager = manager;
        this.msg = msg;
        this.userId = targetId;
        this.pending = pendingUpdates;
    }

    final MessageNotifier2 manager;

    final long userId;
    final List pending;
    final UserMsg msg;

    @Override
    public void run() {
        ChatMessage chatMessage = ChatMessage.fromUserProto(msg, userId);

        // The pending list stays on this object, so the main-thread step and any deferred callback
        // share the same list.
        Ln.runOnMainThread(new UserMessageAfterLoad(this, chatMessage));
    }
}
