/*
 * Receives the owner profile requested by SearchTopicFetchTask and passes it to
 * SearchTopicListItem.updateUserInfo for that task's item.
 */
package unnamed;

import com.duowan.gaga.ui.topic.view.SearchTopicListItem;

import protocol.UserInfoRes;

class SearchTopicUserInfoCallback implements UserProfile.UserInfoListener {
    final SearchTopicFetchTask owner;

    SearchTopicUserInfoCallback(SearchTopicFetchTask owner) {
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
