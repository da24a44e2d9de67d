/*
 * Marks the verify-code layout selected while the watched field has focus and clears it when focus
 * leaves, so the layout's selected state follows that field.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.register.MobileAccountBindActivity;

public class MobileFieldFocusListener implements View.OnFocusChangeListener{
    final MobileAccountBindActivity activity;

    public MobileFieldFocusListener(final MobileAccountBindActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        MobileAccountBindActivity.getVerifyCodeLayout(activity).setSelected(hasFocus);
    }
}
