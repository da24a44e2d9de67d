/*
 * Persists the sound notification switch as a boolean under the message-center sound key each time
 * it changes.
 */
package unnamed;

import android.widget.CompoundButton;

import com.duowan.gaga.ui.setting.SystemSettingActivity;

public class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SystemSettingActivity activity;

    public SoundSwitchListener(SystemSettingActivity systemSettingActivity) {
        activity = systemSettingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsStore.setValue("gaga.setting.msgcenter.noticeway.sound", z);
    }
}
