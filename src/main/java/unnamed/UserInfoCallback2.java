/*
 * Profile request listener for a TopicDetailHeadItem that passes the returned user info to
 * updataUserInfo.
 */
package unnamed;

import com.duowan.gaga.ui.topic.view.TopicDetailHeadItem;

import protocol.UserInfoRes;

public class UserInfoCallback2 implements UserProfile.UserInfoListener {

    final TopicDetailHeadItem item;
    
    public UserInfoCallback2(TopicDetailHeadItem item) {
        this.item = item;
    }
    
    @Override
    public void onUserInfo(UserInfoRes rsp) {
        // Failed responses and timeouts leave the item unchanged.
        if (rsp.result.success) {
            item.updataUserInfo(rsp.userinfo);
        }
    }

    @Override
    public void onTimeOut() {
    }
}
