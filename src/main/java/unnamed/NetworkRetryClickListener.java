/*
 * Retry button handler that acts only when the user is not logged in online. With a network
 * available it asks the login module to relogin; otherwise it shows a network problem toast. When
 * already online, a click does nothing.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.MainActivity;
import com.duowan.gagax.R;

public class NetworkRetryClickListener implements View.OnClickListener {

    final MainActivity activity;

    public NetworkRetryClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!Ln.isLoggedOnline()) {
            if (NetworkUtils.isNetworkAvailable()) {
                LogTags.loginTag.getHandlerAs(ModuleCallbacks.ProfileUpdateCallbacks.class).relogin();
            } else {
                ToastUtil.showToastRes(R.string.net_problem_please_retry);
            }
        }
    }

}
