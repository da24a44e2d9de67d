/*
 * Click handler that hides its FloatHomeMineAlarmView by setting it to GONE, which also frees its
 * layout space.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.floatwindow.view.FloatHomeMineAlarmView;

public class FloatHomeMineAlarmHideListener implements View.OnClickListener {
	final FloatHomeMineAlarmView view;
	public FloatHomeMineAlarmHideListener(
			FloatHomeMineAlarmView floatHomeMineAlarmView) {
		view = floatHomeMineAlarmView;
	}

	@Override
	public void onClick(View v) {
		view.setVisibility(View.GONE);
	}
}
