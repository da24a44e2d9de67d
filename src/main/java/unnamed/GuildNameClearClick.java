/*
 * Each click empties the guild name field of the edit activity. The activity's result is left
 * unchanged.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.GuildNameEditActivity;

public class GuildNameClearClick implements View.OnClickListener {

	final GuildNameEditActivity activity;

	public GuildNameClearClick(GuildNameEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GuildNameEditActivity.getGuildName(activity).setText("");
	}
}
