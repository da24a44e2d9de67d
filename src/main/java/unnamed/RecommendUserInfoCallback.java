/*
 * Receives the owner profile requested by MainTopicRecommendFetchTask and passes it to
 * SearchTopicListItem.updateUserInfo for that task's item.
 */
package unnamed;

import com.duowan.gaga.ui.topic.view.SearchTopicListItem;

import protocol.UserInfoRes;

class RecommendUserInfoCallback implements UserProfile.UserInfoListener {
    final MainTopicRecommendFetchTask owner;

    RecommendUserInfoCallback(MainTopicRecommendFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void onUserInfo(UserInfoRes resp) {
        // Failed replies and timeouts leave the item unchanged.
        if (resp.result.success) {
            SearchTopicListItem.updateUserInfo(owner.item, resp.userinfo);
        }
    }

    @Override
    public void onTimeOut() {
    }
}
