/*
 * Tap handler for a TopicPortraitView that opens UserInfoActivity for the user shown. It uses the
 * view's UserInfo when present, otherwise builds one from the view's Kvo user info with
 * JDb.JUserInfo.buildUserFrom.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.setting.userinfo.UserInfoActivity;
import com.duowan.gaga.ui.topic.view.TopicPortraitView;

import protocol.UserInfo;

public class PortraitClickListener2 implements View.OnClickListener {
    
    final TopicPortraitView portrait;
    
    public PortraitClickListener2(TopicPortraitView portrait) {
        this.portrait = portrait;
    }
    
    @Override
    public void onClick(View v) {
        UserInfo user = TopicPortraitView.getUserInfo(portrait);
        if (user == null) {
            if (TopicPortraitView.getKvoUserInfo(portrait) == null) {
                // Neither source is set, so there is no user to open and the tap is ignored.
                return;
            }
            user = JDb.JUserInfo.buildUserFrom(TopicPortraitView.getKvoUserInfo(portrait));
        }
        // The portrait's context must be an Activity, otherwise the cast fails.
        UserInfoActivity.goUserInfo((Activity) portrait.getContext(), user.uid.longValue());
    }
}
