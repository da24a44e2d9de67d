package unnamed;

import com.duowan.gaga.ui.message.GuildDisposeActivity;

import protocol.GroupManagerMsg;

/**
 * Clears the applicant's chat and game membership by the user's uid.
 */
public class GuildDisposeRemoveTask implements Runnable {
    final GuildDisposeActivity activity;
    final GroupManagerMsg msg;
    public GuildDisposeRemoveTask(GuildDisposeActivity activity, GroupManagerMsg msg) {
        this.activity=activity;
        this.msg=msg;
    }
    @Override
    public void run() {
        ModuleCallbacks.ChatCallbacks notifier = LogTags.topicTag.getHandlerAs(ModuleCallbacks.ChatCallbacks.class);
        // Both calls pass the uid from the message, so msg.user must not be null.
        notifier.removeChat(msg.user.uid, (Object) null);
        ModuleCallbacks.GameCallbacks callback = LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class);
        // The game module takes a primitive long, so the boxed uid is unboxed here.
        callback.removeMember(msg.user.uid.longValue(), null);
    }
}
