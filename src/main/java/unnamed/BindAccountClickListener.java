/*
 * Forwards a click on its view to the bind activity's bindAccount method; the listener holds no
 * state beyond that activity.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.register.MobileAccountBindActivity;

public class BindAccountClickListener implements View.OnClickListener{
    final MobileAccountBindActivity activity;

    public BindAccountClickListener(final MobileAccountBindActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bindAccount();
    }
}
