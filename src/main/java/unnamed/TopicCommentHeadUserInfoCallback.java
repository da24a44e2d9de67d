/*
 * Receives a requested user profile and, on a successful reply, passes it to the head view's
 * updataUserInfo; failed replies and timeouts change nothing.
 */
package unnamed;

import com.duowan.gaga.ui.topic.view.TopicCommentHeadView;

import protocol.UserInfoRes;

public class TopicCommentHeadUserInfoCallback implements UserProfile.UserInfoListener {
    final TopicCommentHeadView headView;

    public TopicCommentHeadUserInfoCallback(TopicCommentHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onUserInfo(UserInfoRes resp) {
        if (resp.result.success) {
            headView.updataUserInfo(resp.userinfo);
        }
    }

    @Override
    public void onTimeOut() {
    }
}
