/*
 * Handles the response to the daily login sign-in. On success it records the response, resets a
 * stored login-day setting to zero, shows a dialog with the coin increment and consecutive days,
 * and schedules its dismissal. On failure it only records the response, and a timeout is just
 * logged.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.MainActivity;
import com.duowan.gaga.ui.login.LoginSignDialog;

import protocol.UserGoldCoinIncrRes;

public class LoginSignCallback implements RequestManager.RequestCallback {

    final MainActivity activity;

    public LoginSignCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeOut(Response response) {
        Logger.e(this, "login sign timeout");
    }

    @Override
    public void onRespond(Response response) {
        final UserGoldCoinIncrRes res = response.getBody().userGoldCoinIncrRes;
        if (res.result.success) {
            MainActivity.sDayDayUp.putValue(MainActivity.DayDayUp_Login, response);

            SettingsStore.setValue("gaga.setting.daydayup_loginday", Long.valueOf(0L));
            int increment = res.userIncrNum;
            int continueDays = res.lastDays;
            MainActivity.mDayDayDialog = new LoginSignDialog(activity, increment, continueDays);
            // Posted before show() so the 2000 ms timer starts now. The dismiss task checks
            // isShowing, so it does nothing if the dialog has already closed.
            Ln.postDelayedOnThread(
                    Ln.RunnbaleThread.MainThread, new LoginSignDismissTask(this), 2000L);
            MainActivity.mDayDayDialog.show();
        } else {
            MainActivity.sDayDayUp.putValue(MainActivity.DayDayUp_Login, response);
        }
    }

}
