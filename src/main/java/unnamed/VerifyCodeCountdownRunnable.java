/*
 * One countdown tick for the verify-code button of MobileAccountBindActivity. While the count is
 * zero or more, the button is disabled and labeled with it, and the next tick starts with one
 * less.
 */
package unnamed;

import com.duowan.gaga.ui.register.MobileAccountBindActivity;
import com.duowan.gagax.R;

public class VerifyCodeCountdownRunnable implements Runnable
{
    final MobileAccountBindActivity activity;
    final int secondsLeft;

    public VerifyCodeCountdownRunnable(MobileAccountBindActivity a, int seconds)
    {
        this.activity = a;
        this.secondsLeft = seconds;
    }

    public void run()
    {
        if (!activity.isActivityLive(this.activity))
            return;

        // A tick with 0 shows 0 and schedules -1; that last tick enables the button and restores
        // its label, ending the chain.
        if (this.secondsLeft < 0)
        {
            activity.getVerifyCodeButton(this.activity).setEnabled(true);
            activity.getVerifyCodeButton(this.activity).setText(R.string.register_get_verifycode);
        }
        else
        {
            activity.getVerifyCodeButton(this.activity).setEnabled(false);
            activity.getVerifyCodeButton(this.activity).setText(this.activity.getString(R.string.register_is_get_verifycode) + ":" + secondsLeft);
            activity.startCountdown(this.activity, this.secondsLeft -1);
        }
    }
}
