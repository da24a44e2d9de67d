/*
 * Saves a setting switch's new state under the view's setting key, then passes the event on to the
 * view's own listener if one is set.
 */
package unnamed;

import android.widget.CompoundButton;

import com.duowan.gaga.ui.setting.generally.SettingItemSwitchView;

public class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingItemSwitchView view;

    public SettingSwitchListener(SettingItemSwitchView settingItemSwitchView) {
        view = settingItemSwitchView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Saving comes first, so the value is already stored when the forwarded listener runs.
        SettingsStore.setValue(SettingItemSwitchView.getSettingKey(this.view), z);
        if (SettingItemSwitchView.getOnCheckedChangeListener(this.view) != null) {
            SettingItemSwitchView.getOnCheckedChangeListener(this.view).onCheckedChanged(compoundButton, z);
        }
    }
}
