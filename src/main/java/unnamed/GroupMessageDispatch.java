/*
 * Converts a received group protocol message into a ChatMessage for the target group, then posts
 * the next step to the main thread.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

import java.util.List;

import protocol.GroupMsg;

class GroupMessageDispatch implements Runnable {
    GroupMessageDispatch(MessageNotifier2 manager, GroupMsg msg, long targetId, List pendingUpdates){
        this.manager = manager;
        this.msg = msg;
        this.groupId = targetId;
        this.pending = pendingUpdates;
    }

    final MessageNotifier2 manager;

    final long groupId;
    final List pending;
    final GroupMsg msg;

    @Override
    public void run() {
        ChatMessage chatMessage = ChatMessage.fromGroupProto(msg, groupId);

        // The pending list stays on this object, so the main-thread step and any deferred callback
        // share the same list.
        Ln.runOnMainThread(new GroupMessageAfterLoad(this, chatMessage));
    }
}
