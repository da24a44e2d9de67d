/*
 * Forwards a click to the bind activity's getVerifyCode method; the listener keeps only the
 * activity reference it was built with.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.register.MobileAccountBindActivity;

public class VerifyCodeClickListener implements View.OnClickListener{
    final MobileAccountBindActivity activity;

    public VerifyCodeClickListener(final MobileAccountBindActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(final View v){
        activity.getVerifyCode();
    }
}
