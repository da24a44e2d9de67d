/*
 * Click handler that starts registration by calling register on the owning RegisterActivity.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.register.RegisterActivity;

public class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity a) {
        this.activity = a;
    }
    @Override
    public void onClick(View v) {
        activity.register();
    }
}
