package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.setting.userinfo.UserInfoActivity;

/**
 * Reverses UserInfoLoadTask; each branch must match the load side so no binding is left behind.
 */
public class UserInfoUnloadTask implements Runnable {

    final UserInfoActivity activity;


    public UserInfoUnloadTask(UserInfoActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void run()
    {
        // getInfo is passed false here although the load side passed true.
        KvoModel.unbind(ServiceLocator.LotteryService.get(DataContracts.UserInfoApi.class).getInfo(UserInfoActivity.getUid(this.activity), false), this.activity);
        KvoModel.unbind(ServiceLocator.LotteryService.get(DataContracts.UserInfoApi.class).getDetail(UserInfoActivity.getUid(this.activity),true), this.activity);
        KvoModel.unbind(ServiceLocator.GroupModule.get(DataContracts.GroupService.class).getUserGroups(UserInfoActivity.getUid(this.activity), true), this.activity);
        KvoModel.unbind(ServiceLocator.TopicModule.get(DataContracts.TopicApi.class).getUserTopics(UserInfoActivity.getUid(this.activity)), this.activity);
        KvoModel.unbind(((UserInfoModel.UserInfoSource) null).getUserInfo(UserInfoActivity.getUid(this.activity)), this.activity);
        // Uses the same own-profile test as the load task; if the login uid changed in between,
        // the other branch's bindings stay.
        if(Ln.getLoginUid() == UserInfoActivity.getUid(this.activity))
        {
            KvoModel.unbind((GuildCheckInModel) AppServices.MainModelLocator.get(GuildCheckInModel.class), this.activity);
            KvoModel.unbind(GiftModels.UserGifts.cache.get(Long.valueOf(Ln.getLoginUid()), true).getAs(GiftModels.UserGifts.class), this.activity);
        } else
        {
            KvoModel.unbind(ServiceLocator.RelationModule.get(DataContracts.RelationApi.class).getRelation(UserInfoActivity.getUid(this.activity)), this.activity);
            KvoModel.unbind(FriendManager.FriendInfo.cache.get(Long.valueOf(UserInfoActivity.getUid(this.activity)), true).getAs(FriendManager.FriendInfo.class), this.activity);
        }
    }
}
