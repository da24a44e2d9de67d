package unnamed;

import android.os.Bundle;

import com.duowan.gaga.ui.setting.userinfo.UserFortuneActivity;

/**
 * Runnable that, when run, passes the activity and Bundle given at construction to
 * UserFortuneActivity.showContent.
 */
public class UserFortuneShowRunnable implements Runnable {

    final UserFortuneActivity activity;
    final Bundle bundle;

    public UserFortuneShowRunnable(UserFortuneActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        UserFortuneActivity.showContent(activity, bundle);
    }
}
