/*
 * Click handler that asks the owning RegisterActivity for a verify code through getVerifyCode,
 * ignoring the clicked view.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.register.RegisterActivity;

public class VerifyCodeClickListener2 implements View.OnClickListener {
    final RegisterActivity activity;

    public VerifyCodeClickListener2(RegisterActivity a) {
        this.activity = a;
    }
    @Override
    public void onClick(View v) {
        activity.getVerifyCode();
    }
}
