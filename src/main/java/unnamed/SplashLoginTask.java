/*
 * Finishes the splash screen by clearing its async task reference. It then opens the main pager
 * when a login uid is stored and auto-login is on, and otherwise goes to login.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.SplashActivity;

public class SplashLoginTask implements Runnable {

    final SplashActivity activity;

    public SplashLoginTask(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.setAsyncTask(activity, null);

        // Auto-login counts as enabled when the setting is absent.
        Boolean cfg_autologin = SettingsStore.getValue("gaga.setting.login.autologin", true);
        if (Ln.getLoginUid() != 0 && cfg_autologin) {

            MainActivity.jumpMainPager(activity, 0);
        } else {
            activity.navigateToLogin();
        }
    }

}
