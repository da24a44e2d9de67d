/*
 * Masks the confirm-password field while it is unfocused. On losing focus, the typed text is saved
 * in the activity and the field shows asterisks instead; on regaining focus, the saved text is put
 * back.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.register.RegisterActivity;

public class ConfirmPasswordFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    public ConfirmPasswordFocusListener(RegisterActivity a) {
        this.activity = a;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus == false)
        {
            // The real text must be saved before the field is overwritten, or it would be lost.
            activity.setConfirmPwd(this.activity, activity.getConfirmPwdInput(this.activity).getText().toString());
            // One asterisk per character, so "abc" becomes "***".
            int pwdLen = activity.getConfirmPwdInput(this.activity).getText().toString().length();
            StringBuffer pwd = new StringBuffer();
            for (int i = 0; i < pwdLen; i++)
            {
                pwd = pwd.append("*");
            }
            activity.getConfirmPwdInput(this.activity).setText(pwd);
        }
        else
        {
            activity.getConfirmPwdInput(this.activity).setText(activity.getConfirmPwd(this.activity));
        }
        activity.getConfirmPwdLayout(this.activity).setSelected(hasFocus);
    }
}
