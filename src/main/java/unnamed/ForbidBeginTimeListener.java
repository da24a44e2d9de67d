/*
 * Applies the start time picked for the forbid-disturb window: it stores the hour and minute on
 * the activity, shows them, and saves them as a single minute count.
 */
package unnamed;

import com.duowan.gaga.ui.dialog.TimeSettingDialog;
import com.duowan.gaga.ui.setting.generally.GeneralSettingActivity;

public class ForbidBeginTimeListener implements TimeSettingDialog.TimeListener {
    final GeneralSettingActivity activity;

    public ForbidBeginTimeListener(GeneralSettingActivity generalSettingActivity) {
        activity = generalSettingActivity;
    }

    @Override
    public void onTimeSet(int i, int i2) {
        GeneralSettingActivity.setForbidDisubeBeginHour(activity, i);
        GeneralSettingActivity.setForbidDisubeBeginMinute(activity, i2);
        // The format pads with zeros, so 9 and 5 show as "09:05".
        GeneralSettingActivity.getForbidDistubeBeginText(activity).setText(String.format("%1$02d:%2$02d", new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}));
        // Stored as one int, so 9:05 saves 9*60+5 = 545.
        SettingsStore.setValue("gaga.setting.app.forbitdistube.begin", (i * 60) + i2);
    }
}
