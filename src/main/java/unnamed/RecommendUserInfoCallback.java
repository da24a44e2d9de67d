package unnamed;

import com.duowan.gaga.ui.topic.view.MainTopicRecommendListItem;

import protocol.UserInfoRes;

/**
 * Applies the fetched owner info to the recommended item.
 */
class RecommendUserInfoCallback implements UserInfoModel.UserInfoCallback {
    final MainTopicRecommendFetchTask owner;

    RecommendUserInfoCallback(MainTopicRecommendFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void onUserInfo(UserInfoRes resp) {
        // Failed responses and timeouts leave the item unchanged.
        if (resp.result.success) {
            MainTopicRecommendListItem.applyUserInfo(owner.item, resp.userinfo);
        }
    }

    @Override
    public void onTimeOut() {
    }
}
