/*
 * Stores each change of a switch in SettingsStore under the key given at construction, so each
 * setting switch needs its own listener instance.
 */
package unnamed;

import android.widget.CompoundButton;

import com.duowan.gaga.ui.guild.GuildSettingActivity;

public class GuildSettingSwitchListener implements CompoundButton.OnCheckedChangeListener {

	final GuildSettingActivity activity;
	final String key;

	public GuildSettingSwitchListener(GuildSettingActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SettingsStore.setValue(key, isChecked);
	}
}
