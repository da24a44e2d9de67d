/*
 * Persists the vibrate notification switch as a boolean under the message-center vibrate key each
 * time it changes.
 */
package unnamed;

import android.widget.CompoundButton;

import com.duowan.gaga.ui.setting.SystemSettingActivity;

public class VibrateSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SystemSettingActivity activity;

    public VibrateSwitchListener(SystemSettingActivity systemSettingActivity) {
        activity = systemSettingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsStore.setValue("gaga.setting.msgcenter.noticeway.vibrate", z);
    }
}
