/*
 * Applies the end time picked for the forbid-disturb window: it stores the hour and minute on the
 * activity, shows them, and saves one minute count.
 */
package unnamed;

import com.duowan.gaga.ui.dialog.TimeSettingDialog;
import com.duowan.gaga.ui.setting.generally.GeneralSettingActivity;

public class ForbidEndTimeListener implements TimeSettingDialog.TimeListener {
    final GeneralSettingActivity activity;

    public ForbidEndTimeListener(GeneralSettingActivity generalSettingActivity) {
        activity = generalSettingActivity;
    }

    @Override
    public void onTimeSet(int i, int i2) {
        GeneralSettingActivity.setForbidDisubeEndHour(activity, i);
        GeneralSettingActivity.setForbidDisubeEndMinute(activity, i2);
        // The format pads with zeros, so 22 and 0 show as "22:00".
        GeneralSettingActivity.getForbidDistubeEndText(activity).setText(String.format("%1$02d:%2$02d", new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}));
        // 22:00 saves 22*60+0 = 1320.
        SettingsStore.setValue("gaga.setting.app.forbitdistube.end", (i * 60) + i2);
    }
}
