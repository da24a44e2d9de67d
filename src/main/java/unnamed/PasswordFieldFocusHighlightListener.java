/*
 * Focus listener that marks the phone-number layout of RegisterActivity as selected while the
 * watched view has focus, and clears it otherwise.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.register.RegisterActivity;

public class PasswordFieldFocusHighlightListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    public PasswordFieldFocusHighlightListener(RegisterActivity a) {
        this.activity = a;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.getPhoneNumLayout(activity).setSelected(hasFocus);
    }
}
