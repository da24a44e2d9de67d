/*
 * Binds a UserInfoActivity to every data source its profile page watches, and fires the requests
 * that fill them, for the uid the activity shows. Every page binds user info, score, images, game
 * data and the group member cache. The logged-in user's own page also binds the guild list and
 * gift totals and fetches coin, gift count and score stats. Another user's page binds that user's
 * group list and friend state and fetches their first topic page. UserInfoUnloadTask unbinds the
 * same lookups along the same branch.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.setting.userinfo.UserInfoActivity;

public class UserInfoLoadTask implements Runnable {

    final UserInfoActivity activity;


    public UserInfoLoadTask(UserInfoActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void run()
    {
        Kvo.bind(LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(UserInfoActivity.getUid(this.activity), true), this.activity);
        Kvo.bind(LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getUserScore(UserInfoActivity.getUid(this.activity), true), this.activity);
        Kvo.bind(UserProfile.UserImageEntry.getByUid(UserInfoActivity.getUid(this.activity)), this.activity);
        Kvo.bind(LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getUserGameData(UserInfoActivity.getUid(this.activity)), this.activity);
        // A null callback means only the bound image entry reflects the refreshed list.
        LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).refreshImageList(UserInfoActivity.getUid(this.activity), null);
        // Own profile when the login uid equals the shown uid; UserInfoUnloadTask makes the same
        // test to pick which bindings to remove.
        if(Ln.getLoginUid() == UserInfoActivity.getUid(this.activity))
        {
            Kvo.bind(ModuleHolders.guildListHolder.getAs(GuildListModel.class), this.activity);
            // The no-op callback means nothing here reacts to the reply itself.
            LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).fetchGoldCoinStat(UserInfoActivity.getUid(this.activity), RequestManager.NO_OP_CALLBACK);
            Kvo.bind(GiftData.UserGiftTotals.kvoClass.acquire(Long.valueOf(Ln.getLoginUid()), true).getAs(GiftData.UserGiftTotals.class), this.activity);
            // Uses the login uid, which equals the shown uid inside this branch.
            LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).requestUserGiftCount(Ln.getLoginUid(), null);
            LogTags.usrTag.getHandlerAs(UserModule.class).fetchScoreStat(UserInfoActivity.getUid(this.activity), null);
        } else
        {
            // Another user's profile: bind their group list and friend state, and fetch their
            // first topic page.
            Kvo.bind(LogTags.topicTag.getHandlerAs(ModuleCallbacks.ChatCallbacks.class).getGroupList(UserInfoActivity.getUid(this.activity)), this.activity);
            LogTags.topicTag.getHandlerAs(ModuleCallbacks.ChatCallbacks.class).fetchFirstTopicPage(Long.valueOf(UserInfoActivity.getUid(this.activity)), (Object)RequestManager.NO_OP_CALLBACK);
            Kvo.bind(DataCaches.FriendState.cache.acquire(Long.valueOf(UserInfoActivity.getUid(this.activity)), true).getAs(DataCaches.FriendState.class), this.activity);
        }
        // Bound in both branches, after the branch-specific sources.
        Kvo.bind(LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).getMemberCache(UserInfoActivity.getUid(this.activity)), this.activity);
        LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadOwnedTopics(UserInfoActivity.getUid(this.activity));
    }
}
