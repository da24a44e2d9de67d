/*
 * Click handler that asks the gift view's navigation listener to show home. It does nothing when
 * no listener is set.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.floatwindow.view.FloatGiftView;

public class FloatGiftViewClickListener implements View.OnClickListener {
	final FloatGiftView view;
	public FloatGiftViewClickListener(FloatGiftView floatGiftView) {
		view = floatGiftView;
	}
	@Override
	public void onClick(View v) {
		if(FloatGiftView.getListener(view) != null) {
			FloatGiftView.getListener(view).showHome();
		}
	}
}
