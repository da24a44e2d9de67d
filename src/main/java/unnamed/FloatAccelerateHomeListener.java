/*
 * Click listener that asks the accelerate view's listener to show home.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.floatwindow.view.FloatAccelerateView;

public class FloatAccelerateHomeListener implements View.OnClickListener {
    final FloatAccelerateView accelerateView;

    public FloatAccelerateHomeListener(FloatAccelerateView accelerateView) {
        this.accelerateView = accelerateView;
    }

    @Override
    public void onClick(View v) {
        // Checked first because the view may have no listener attached, in which case the click
        // does nothing.
        if(FloatAccelerateView.getListener(accelerateView) != null) {
            FloatAccelerateView.getListener(accelerateView).showHome();
        }
    }
}
