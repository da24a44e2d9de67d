/*
 * Each click builds and shows a new GuildExitDialog for the activity's group id, exactly as
 * GuildExitClickListener does. No state is kept between clicks.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.GuildSettingActivity;
import com.duowan.gaga.ui.guild.view.GuildExitDialog;

public class GuildExitConfirmClickListener implements View.OnClickListener {

	final GuildSettingActivity activity;

	public GuildExitConfirmClickListener(GuildSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new GuildExitDialog(activity, GuildSettingActivity.getGid(activity)).show();
	}
}
