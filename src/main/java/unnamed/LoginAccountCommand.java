/*
 * Debug login command. One argument logs in with the saved uid and cookie of a login-history entry
 * matched by nick; two arguments log in with an identifier and a second value; other counts do
 * nothing.
 */
package unnamed;

import android.content.Context;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.login.LoginModuleData;

final class LoginAccountCommand implements Command {
    @Override
    public Object execute(Session session, String[] split, Context context) {
        if (split.length == 2) {
            for (JDb.JLoginHistroyItem item : ModuleHolders.loginHolder.getAs(LoginModuleData.class).loginHistroy) {
                // contains already covers equals; the first matching entry wins and returns at
                // once, so a short query such as "a" picks whichever matching entry comes first in
                // the history.
                if (split[1].equals(item.nick) || item.nick.contains(split[1])) {
                    NetRequests.loginWithCookie(item.uid, item.cookie);
                    return null;
                }
            }

            ToastUtil.postDebugToast("NOT FOUND ACCOUNT: " + split[1]);
        } else if (split.length == 3) {
            // Ten or more characters go to loginWithPhone and shorter ones to loginWithUid; for
            // example "12345" has five characters and goes to loginWithUid.
            if (split[1].length() >= 10) {
                NetRequests.loginWithPhone(split[1], split[2]);
            } else {
                NetRequests.loginWithUid(split[1], split[2]);
            }
        }
        return null;
    }
}
