/*
 * Each click builds and shows a new GuildExitDialog for the activity's current group id, so no
 * dialog state carries over between clicks.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.GuildSettingActivity;
import com.duowan.gaga.ui.guild.view.GuildExitDialog;

public class GuildExitClickListener implements View.OnClickListener {

	final GuildSettingActivity activity;

	public GuildExitClickListener(GuildSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new GuildExitDialog(activity, GuildSettingActivity.getGid(activity)).show();
	}
}
