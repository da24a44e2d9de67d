/*
 * CountDownTimer that turns the button's rotate drawable by adding 500 to its level on each tick
 * and sets the level back to 0 when it finishes. Drawable levels run from 0 to 10000.
 */
package unnamed;

import android.os.CountDownTimer;

import com.duowan.gaga.ui.forum.view.ForumLoadPageButton;

public class ForumLoadPageCountdownTimer extends CountDownTimer {
    final ForumLoadPageButton button;
    public ForumLoadPageCountdownTimer(ForumLoadPageButton $this, long millisInFuture,
                                       long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = $this;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // advance the spinner, wrapping at the drawable's maximum level
        int lv = button.mRotateDrawable.getLevel() + 500;
        // For example, 9800 plus 500 is 10300, which wraps to 300; exactly 10000 is kept as is.
        if (lv > 10000) {
            lv -= 10000;
        }
        button.mRotateDrawable.setLevel(lv);
    }

    @Override
    public void onFinish() {
        button.mRotateDrawable.setLevel(0);
    }
}
