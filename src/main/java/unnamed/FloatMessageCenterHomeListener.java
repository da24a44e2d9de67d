/*
 * Click handler that asks the message-center view's navigation listener to show home, and does
 * nothing when none is set.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.floatwindow.view.FloatMessageCenterView;

public class FloatMessageCenterHomeListener implements View.OnClickListener {
	final FloatMessageCenterView view;
	public FloatMessageCenterHomeListener(
			FloatMessageCenterView floatMessageCenterView) {
		view = floatMessageCenterView;
	}
	@Override
	public void onClick(View v) {
		if(FloatMessageCenterView.getListener(view) != null) {
			FloatMessageCenterView.getListener(view).showHome();
		}
	}
}
