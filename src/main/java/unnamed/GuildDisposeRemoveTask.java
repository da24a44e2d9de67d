/*
 * Runnable that, for the user carried in a group manager message, requests that user's first topic
 * page and game list.
 */
package unnamed;

import com.duowan.gaga.ui.message.GuildDisposeActivity;

import protocol.GroupManagerMsg;

/**
 * Asks for the applicant's guilds and games, which the dispose screen shows as they arrive.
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
        // The request is made with a null extra argument.
        notifier.fetchFirstTopicPage(msg.user.uid, (Object) null);
        ModuleCallbacks.GameCallbacks callback = LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class);
        // The game list result is discarded through NO_OP_CALLBACK. The uid is unboxed with
        // longValue, so a null uid throws.
        callback.requestUserGames(msg.user.uid.longValue(), RequestManager.NO_OP_CALLBACK);
    }
}
