/*
 * Sets the strongnewsession and shouldChangeUD flags, then calls relogin, so both flags are
 * already set when relogin runs; UserDataCenter.resetDb runs it on the main thread.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.login.LoginModuleData;

class LoginSessionTask implements Runnable {
    final UserDataCenter owner;

    LoginSessionTask(UserDataCenter userdatacenter) {
        owner = userdatacenter;
    }

    @Override
    public void run() {
        ModuleHolders.loginHolder.getAs(LoginModuleData.class).setValue("strongnewsession", true);
        ModuleHolders.usrHolder.getAs(UserProfile.class).setValue("shouldChangeUD", true);
        LogTags.loginTag.getHandlerAs(ModuleCallbacks.ProfileUpdateCallbacks.class).relogin();
    }
}
