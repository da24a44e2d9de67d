/*
 * Click handler that dismisses its FloatMainView through the static FloatMainView.dismiss.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.floatwindow.view.FloatMainView;

public class FloatMainClickListener implements View.OnClickListener {
	final FloatMainView view;
	public FloatMainClickListener(FloatMainView floatMainView) {
		view = floatMainView;
	}

	@Override
	public void onClick(View v) {
		FloatMainView.dismiss(view);
	}

}
