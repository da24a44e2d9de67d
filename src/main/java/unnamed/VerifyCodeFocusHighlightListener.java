/*
 * Focus listener that keeps the verify-code layout of RegisterActivity selected exactly while the
 * watched view has focus.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.register.RegisterActivity;

public class VerifyCodeFocusHighlightListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    public VerifyCodeFocusHighlightListener(RegisterActivity a) {
        this.activity = a;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.getVerifyCodeLayout(activity).setSelected(hasFocus);
    }
}
