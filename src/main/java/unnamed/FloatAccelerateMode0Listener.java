/*
 * Click listener that passes the fixed mode 0 to the accelerate view's shareTo; the mode is
 * hard-coded, so the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.floatwindow.view.FloatAccelerateView;

public class FloatAccelerateMode0Listener implements View.OnClickListener {
    final FloatAccelerateView accelerateView;

    public FloatAccelerateMode0Listener(FloatAccelerateView accelerateView) {
        this.accelerateView = accelerateView;
    }

    @Override
    public void onClick(View v) {
        FloatAccelerateView.shareTo(accelerateView, 0);
    }
}
