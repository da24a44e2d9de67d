/*
 * Command that logs out, posts DefaultServerTask to connect to a fixed host and port on the
 * working thread, opens the login screen when the context is an Activity, and returns TRUE.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.login.UserLoginActivity;

final class DefaultServerCommand implements Command {
    @Override
    public Object execute(Session session, String[] split, Context context) {
        LogTags.loginTag.getHandlerAs(ModuleCallbacks.ProfileUpdateCallbacks.class).logout();
        Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new DefaultServerTask(this));
        if (context != null && context instanceof Activity) {
            Navigator.startActivity(Activity.class.cast(context), UserLoginActivity.class);
        }
        return Boolean.TRUE;
    }
}
