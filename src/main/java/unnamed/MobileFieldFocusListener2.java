/*
 * Mirrors the watched field's focus onto the phone-number layout's selected state, setting it on
 * gaining focus and clearing it on losing focus.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.register.MobileAccountBindActivity;

public class MobileFieldFocusListener2 implements View.OnFocusChangeListener{
    final MobileAccountBindActivity activity;

    public MobileFieldFocusListener2(final MobileAccountBindActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        MobileAccountBindActivity.getPhoneNumLayout(activity).setSelected(hasFocus);
    }
}
