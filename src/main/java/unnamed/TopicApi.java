/*
 * Static entry points for topic and group actions, each of which fetches a handler by type from a
 * LogTags tag and forwards to it. Group operations (apply, quit, destroy, keyword search) use
 * guildTag, sorted topic lists use guildListTag, consent and dissent use guildMsgAppTag, comment
 * messages use guildMsgTag and user lookups use usrTag. Results come back on the callbacks passed
 * in; getGroupInfo and fetchUserInfo also return the handler's value directly.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gagax.R;

import java.util.List;

import protocol.GroupApplyRes;
import protocol.GroupSortBy;
import protocol.UserInfo;

public class TopicApi {

    /**
     * Returns true even though the application is still pending; the real outcome reaches
     * ApplyGuildCallback, which logs it and reports failures.
     */
    public static boolean applyGuild(Long gid, String reason) {
        ModuleCallbacks.GroupOperationCallbacks groupState = LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class);
        groupState.applyGroup(gid, reason, new ApplyGuildCallback());
        return true;
    }

    public static void cancelTopicRequest(long gid) {
        // Passes null as the callback, so no reply to the quit reaches the caller.
        LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).quitGroup(gid, null);
    }

    public static void destroyTopic(long gid, RequestManager.RequestCallback callback) {
        // The reply goes to the supplied callback, for example a TopicDestroyCallback.
        LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).destroyGroup(gid, callback);
    }

    /**
     * Asks for the next page rather than the first for the hot sort order.
     */
    public static void subscribeHotTopics(TopicListCallback callback) {
        ModuleCallbacks.GroupSortCallbacks api = LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class);
        api.loadMoreGroups(GroupSortBy.GroupSortByHot, callback);

    }

    /**
     * The subscribe calls load a sort order's first page and the unsubscribe calls its next page,
     * each reporting to the callback given.
     */
    public static void subscribeSmartHotTopics(TopicListCallback callback) {
        LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).loadGroupList(GroupSortBy.GroupSortBySmartHot, callback);
    }

    public static void unsubscribeSmartHotTopics(TopicListCallback callback) {
        LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).loadMoreGroups(GroupSortBy.GroupSortBySmartHot, callback);
    }

    public static void subscribeNewHotTopics(TopicListCallback callback) {
        LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).loadGroupList(GroupSortBy.GroupSortByNewHot, callback);
    }

    public static void unsubscribeNewHotTopics(TopicListCallback callback) {
        LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).loadMoreGroups(GroupSortBy.GroupSortByNewHot, callback);
    }

    public static void subscribeIncCoinsTopics(TopicListCallback callback) {
        ModuleCallbacks.GroupSortCallbacks api = LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class);
        api.loadGroupList(GroupSortBy.GroupSortByIncCoins, callback);
    }

    public static void unsubscribeIncCoinsTopics(TopicListCallback callback) {
        ModuleCallbacks.GroupSortCallbacks api = LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class);
        api.loadMoreGroups(GroupSortBy.GroupSortByIncCoins, callback);
    }

    public static JDb.JGroupInfo getGroupInfo(long gid) {
        // Looks the group up by id in the guild list handler; the result for an unknown id is
        // whatever findGroup gives.
        return LogTags.guildListTag.getHandlerAs(ModuleCallbacks.GroupSortCallbacks.class).findGroup(gid);
    }

    public static void searchGuilds(String keyword) {
        // Nothing is returned here; TopicSearchRunnable calls this with an empty keyword right
        // after bindListeners.
        LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).searchKeywords(keyword);
    }

    /**
     * Consents to the message of this revision (0 for the topic itself) in the open chat; the id
     * is unboxed here, so a null one throws.
     */
    public static void subscribeGuild(Long gid) {
        LogTags.guildMsgAppTag.getHandlerAs(ModuleCallbacks.GroupAppCallbacks.class).sendConsent(gid.longValue());
    }

    /**
     * Dissents from the message of this revision in the open chat, which takes back a consent.
     */
    public static void unsubscribeGuild(Long gid) {
        // Passes the Long on as is, while subscribeGuild unboxes it first.
        LogTags.guildMsgAppTag.getHandlerAs(ModuleCallbacks.GroupAppCallbacks.class).sendDissent(gid);
    }

    public static void postComment(ChatMessage msg) {
        // Feeds the message to the notifier handler's onNewMessage; TopicCommentCopyListener calls
        // this with a list item's message.
        LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).onNewMessage(msg);
    }

    public static UserInfo fetchUserInfo(long userId, UserProfile.UserInfoListener callback) {
        // The callers shown ignore the returned UserInfo and rely on the callback's reply to
        // update their views.
        return LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getUserInfo(userId, callback);
    }

    /**
     * Callback taken by every list method above and handed unchanged to GroupSortCallbacks.
     */
    public interface TopicListCallback {
        public void onResult(List<JDb.JGroupInfo> guilds);
        public void onTimeOut();
    }

    /**
     * Reply handler for applyGuild: every response is logged, failure codes go to
     * Ln.handleErrorCode, and a timeout is logged and shows the apply_failed toast.
     */
    static class ApplyGuildCallback implements GroupState.ApplyListener {

        @Override
        public void onApplyRespond(GroupApplyRes res) {
            Logger.info(this, "apply guild : " + res.result.toString());
            if(!res.result.success) {
                Ln.handleErrorCode(this, res.result.code);
            }
        }

        @Override
        public void onApplyTimeout() {
            Logger.info(this, "apply guild : timeout");
            ToastUtil.showToastRes(R.string.apply_failed);
        }
    }
}
