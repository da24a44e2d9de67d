/*
 * Command that logs the user out through loginTag's ProfileUpdateCallbacks handler and, when
 * called from an Activity, opens the login screen; it returns null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.duowan.gaga.ui.login.UserLoginActivity;

final class LoginCommand implements Command {
    @Override
    public Object execute(Session session, String[] split, Context context) {
        LogTags.loginTag.getHandlerAs(ModuleCallbacks.ProfileUpdateCallbacks.class).logout();
        if (context != null && context instanceof Activity) {
            Navigator.startActivity(Activity.class.cast(context), UserLoginActivity.class);
        }
        return null;
    }
}
