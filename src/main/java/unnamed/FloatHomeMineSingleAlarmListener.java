/*
 * Click handler that applies the SingleAlarm mine-alarm type to its FloatHomeMineAlarmView via the
 * static applyAlarmTypeTo.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.floatwindow.FloatWindowModuleData;
import com.duowan.gaga.ui.floatwindow.view.FloatHomeMineAlarmView;

public class FloatHomeMineSingleAlarmListener implements View.OnClickListener {
	final FloatHomeMineAlarmView view;
	public FloatHomeMineSingleAlarmListener(
			FloatHomeMineAlarmView floatHomeMineAlarmView) {
		view = floatHomeMineAlarmView;
	}

	@Override
	public void onClick(View v) {
		FloatHomeMineAlarmView.applyAlarmTypeTo(view, FloatWindowModuleData.MineAlarmType.SingleAlarm);
	}
}
