/*
 * Command that switches the client to a server the user typed: it logs out, posts a connect task
 * to the working thread, and opens the login screen when called from an Activity. Two tokens
 * connect to the host alone and three connect to host and port. Any other count, or a null token,
 * does nothing but still returns TRUE.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.login.UserLoginActivity;

final class ConnectServerCommand implements Command {
    @Override
    public Object execute(Session session, String[] split, Context context) {
        if (split.length == 2 && split[1] != null) {
            LogTags.loginTag.getHandlerAs(ModuleCallbacks.ProfileUpdateCallbacks.class).logout();
            // The connect runs on the working thread, so this method does not wait for it before
            // opening the login screen.
            Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new ConnectHostTask(this, split));
            if (context != null && context instanceof Activity) {
                Navigator.startActivity(Activity.class.cast(context), UserLoginActivity.class);
            }
        } else if (split.length == 3 && split[1] != null && split[2] != null) {
            LogTags.loginTag.getHandlerAs(ModuleCallbacks.ProfileUpdateCallbacks.class).logout();
            Ln.postOnThread(Ln.RunnbaleThread.WorkingThread, new ConnectHostPortTask(this, split));
            if (context != null && context instanceof Activity) {
                Navigator.startActivity(Activity.class.cast(context), UserLoginActivity.class);
            }
        }
        return Boolean.TRUE;
    }
}
