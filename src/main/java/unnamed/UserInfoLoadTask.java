package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.setting.userinfo.UserInfoActivity;

/**
 * Binds the profile activity to all its data models and sends the first queries.
 */
public class UserInfoLoadTask implements Runnable {

    final UserInfoActivity activity;


    public UserInfoLoadTask(UserInfoActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void run()
    {
        // Each getter is called with true, the same flag the unload task passes for most models.
        KvoModel.bind(ServiceLocator.LotteryService.get(DataContracts.UserInfoApi.class).getInfo(UserInfoActivity.getUid(this.activity), true), this.activity);
        KvoModel.bind(ServiceLocator.LotteryService.get(DataContracts.UserInfoApi.class).getDetail(UserInfoActivity.getUid(this.activity), true), this.activity);
        KvoModel.bind(ServiceLocator.GroupModule.get(DataContracts.GroupService.class).getUserGroups(UserInfoActivity.getUid(this.activity), true), this.activity);
        KvoModel.bind(((UserInfoModel.UserInfoSource) null).getUserInfo(UserInfoActivity.getUid(this.activity)), this.activity);
        ServiceLocator.LotteryService.get(DataContracts.UserInfoApi.class).queryUserInfo(UserInfoActivity.getUid(this.activity), null);
        // Your own profile binds check-in and gift data; another user's profile binds relation and
        // friend data instead.
        if(Ln.getLoginUid() == UserInfoActivity.getUid(this.activity))
        {
            KvoModel.bind((GuildCheckInModel) AppServices.MainModelLocator.get(GuildCheckInModel.class), this.activity);
            // The user detail is queried twice in this branch, once with a no-op callback and once
            // with null.
            ServiceLocator.LotteryService.get(DataContracts.UserInfoApi.class).queryUserDetail(UserInfoActivity.getUid(this.activity), ProtoRequest.NO_OP_CALLBACK);
            KvoModel.bind(GiftModels.UserGifts.cache.get(Long.valueOf(Ln.getLoginUid()), true).getAs(GiftModels.UserGifts.class), this.activity);
            ServiceLocator.GiftModule.get(DataContracts.GiftListener.class).requestUserGifts(Ln.getLoginUid(), null);
            ServiceLocator.LotteryService.get(DataContracts.UserInfoApi.class).queryUserDetail(UserInfoActivity.getUid(this.activity), null);
        } else
        {
            // The relation is keyed by the viewed uid, not by the login uid.
            KvoModel.bind(ServiceLocator.RelationModule.get(DataContracts.RelationApi.class).getRelation(UserInfoActivity.getUid(this.activity)), this.activity);
            ServiceLocator.RelationModule.get(DataContracts.RelationApi.class).queryRelation(Long.valueOf(UserInfoActivity.getUid(this.activity)), (Object)ProtoRequest.NO_OP_CALLBACK);
            KvoModel.bind(FriendManager.FriendInfo.cache.get(Long.valueOf(UserInfoActivity.getUid(this.activity)), true).getAs(FriendManager.FriendInfo.class), this.activity);
        }
        KvoModel.bind(ServiceLocator.TopicModule.get(DataContracts.TopicApi.class).getUserTopics(UserInfoActivity.getUid(this.activity)), this.activity);
        // the topic list is keyed by the hash of its property name
        ServiceLocator.TopicModule.get(DataContracts.TopicApi.class).queryTopics(UserInfoActivity.getUid(this.activity), "ownedTopics".hashCode(), null);
    }
}
