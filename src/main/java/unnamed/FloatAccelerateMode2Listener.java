/*
 * Click listener that passes the fixed mode 2 to the accelerate view's shareTo; the mode is
 * hard-coded, so the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.floatwindow.view.FloatAccelerateView;

public class FloatAccelerateMode2Listener implements View.OnClickListener {
    final FloatAccelerateView accelerateView;

    public FloatAccelerateMode2Listener(FloatAccelerateView accelerateView) {
        this.accelerateView = accelerateView;
    }

    @Override
    public void onClick(View v) {
        FloatAccelerateView.shareTo(accelerateView, 2);
    }
}
