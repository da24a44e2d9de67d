/*
 * Command that logs out, posts OfficialServerTask to the working thread, opens the login screen
 * when the context is an Activity, and returns FALSE, where the default, test and connect commands
 * return TRUE.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.login.UserLoginActivity;

final class OfficialServerCommand implements Command {
    @Override
    public Object execute(Session session, String[] split, Context context) {
        LogTags.loginTag.getHandlerAs(ModuleCallbacks.ProfileUpdateCallbacks.class).logout();
        Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new OfficialServerTask(this));
        if (context != null && context instanceof Activity) {
            Navigator.startActivity(Activity.class.cast(context), UserLoginActivity.class);
        }
        return Boolean.FALSE;
    }

}
