/*
 * Handles the answer to a user lookup for UserInfoActivity. On success it stores the uid from the
 * reply, then attaches listeners and requests the user's info, in that order. On a failed result
 * or a timeout, the activity is closed as a non-existent user.
 */
package unnamed;

import com.duowan.gaga.ui.setting.userinfo.UserInfoActivity;

import protocol.UserInfoRes;

public class UserInfoLookupCallback implements UserProfile.UserInfoListener {

    final UserInfoActivity activity;

    public UserInfoLookupCallback(UserInfoActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onUserInfo(UserInfoRes res)
    {
        if(res.result.success) {
            UserInfoActivity.setUid2(this.activity, res.userinfo.uid.longValue());
            UserInfoActivity.bindListeners(this.activity);
            UserInfoActivity.requestUserInfo(this.activity);
        } else {
            UserInfoActivity.finishNotExist(this.activity);
        }
    }

    public void onTimeOut() 
    {
		UserInfoActivity.finishNotExist(activity);
	}
}
