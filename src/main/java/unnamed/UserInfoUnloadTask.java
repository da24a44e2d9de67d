/*
 * Removes the bindings that UserInfoLoadTask made between a UserInfoActivity and its profile data
 * sources. The same five common sources are unbound first. Then, depending on whether the shown
 * uid is the login uid, either the guild list and gift totals or the group list and friend state
 * are unbound.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.setting.userinfo.UserInfoActivity;

public class UserInfoUnloadTask implements Runnable {

    final UserInfoActivity activity;


    public UserInfoUnloadTask(UserInfoActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void run()
    {
        Kvo.unbind(LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(UserInfoActivity.getUid(this.activity), false), this.activity);
        Kvo.unbind(LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getUserScore(UserInfoActivity.getUid(this.activity),true), this.activity);
        Kvo.unbind(UserProfile.UserImageEntry.getByUid(UserInfoActivity.getUid(this.activity)), this.activity);
        Kvo.unbind(LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).getMemberCache(UserInfoActivity.getUid(this.activity)), this.activity);
        Kvo.unbind(LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).getUserGameData(UserInfoActivity.getUid(this.activity)), this.activity);
        // Must take the same branch as the load did; otherwise the branch-specific bindings from
        // the load stay in place.
        if(Ln.getLoginUid() == UserInfoActivity.getUid(this.activity))
        {
            Kvo.unbind(ModuleHolders.guildListHolder.getAs(GuildListModel.class), this.activity);
            Kvo.unbind(GiftData.UserGiftTotals.kvoClass.acquire(Long.valueOf(Ln.getLoginUid()), true).getAs(GiftData.UserGiftTotals.class), this.activity);
        } else
        {
            Kvo.unbind(LogTags.topicTag.getHandlerAs(ModuleCallbacks.ChatCallbacks.class).getGroupList(UserInfoActivity.getUid(this.activity)), this.activity);
            Kvo.unbind(DataCaches.FriendState.cache.acquire(Long.valueOf(UserInfoActivity.getUid(this.activity)), true).getAs(DataCaches.FriendState.class), this.activity);
        }
    }
}
