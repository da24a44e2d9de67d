/*
 * Focus listener that sets the user-name layout of RegisterActivity selected while the watched
 * view holds focus, and unselected otherwise.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.register.RegisterActivity;

public class PhoneFocusHighlightListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    public PhoneFocusHighlightListener(RegisterActivity a) {
        this.activity = a;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.getUserNameLayout(activity).setSelected(hasFocus);
    }
}
