/*
 * Click handler that hides its FloatMainShareView by setting it to GONE.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.floatwindow.view.FloatMainShareView;

public class FloatMainShareHideListener implements View.OnClickListener {
	final FloatMainShareView view;
	public FloatMainShareHideListener(FloatMainShareView floatMainShareView) {
		view = floatMainShareView;
	}

	@Override
	public void onClick(View v) {
		view.setVisibility(View.GONE);
	}
}
