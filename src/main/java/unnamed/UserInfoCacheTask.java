/*
 * Transaction body that writes each user from a user list response into the local user records.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;

import java.util.concurrent.Callable;

import protocol.UserInfo;

class UserInfoCacheTask implements Callable<Void> {

    final UserListTask parent;

    UserInfoCacheTask(final UserListTask parent) {
        this.parent = parent;
    }

    @Override
    public Void call() throws Exception {
        for (UserInfo subItem : parent.response.getBody().userInfoListRes.users) {
            // A user with a nick is stored in full. Otherwise only the non-null location and login
            // time are set on the record returned for that uid, which leaves its other fields
            // unchanged.
            if (subItem.nick != null) {
                JDb.JUserInfo.userInfoByUid(subItem.uid, subItem);
            } else {
                JDb.JUserInfo userInfo = JDb.JUserInfo.userInfoByUid(subItem.uid, null);
                if (subItem.location != null) {
                    userInfo.setValue("location", subItem.location);
                }
                if (subItem.loginTime != null) {
                    userInfo.setValue("logintime", subItem.loginTime);
                }
            }
        }
        return null;
    }

}
