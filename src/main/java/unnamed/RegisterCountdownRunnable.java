/*
 * One tick of the verify-code button countdown on RegisterActivity. While the count is zero or
 * more, each tick shows the count and schedules the next tick through startCountdown with one
 * less.
 */
package unnamed;

import com.duowan.gaga.ui.register.RegisterActivity;
import com.duowan.gagax.R;

public class RegisterCountdownRunnable implements Runnable
{
    final RegisterActivity activity;
    final int secondsLeft;

    public RegisterCountdownRunnable(RegisterActivity a, int seconds)
    {
        this.activity = a;
        this.secondsLeft = seconds;
    }

    public void run()
    {
        // Ends the chain once the activity is no longer live.
        if (!activity.isActivityLive(activity))
            return;

        // Starting at 3, the ticks show 3, 2, 1 and 0. The fifth call, with -1, re-enables the
        // button and restores its label.
        if (this.secondsLeft < 0)
        {
            activity.getGetVerifyCodeBtn(this.activity).setEnabled(true);
            activity.getGetVerifyCodeBtn(this.activity).setText(R.string.register_get_verifycode);
        }
        else
        {
            activity.getGetVerifyCodeBtn(this.activity).setEnabled(false);
            activity.getGetVerifyCodeBtn(this.activity).setText(activity.getString(R.string.register_is_get_verifycode) + ":" + secondsLeft);
            activity.startCountdown(this.activity, this.secondsLeft -1);
        }
    }
}
