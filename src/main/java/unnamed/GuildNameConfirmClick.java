/*
 * Confirms the edited guild name. An empty field shows a hint toast and keeps the screen open.
 * Otherwise the text goes back to the caller under the guild_name extra with RESULT_OK, and the
 * activity finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.duowan.gaga.ui.guild.GuildNameEditActivity;
import com.duowan.gagax.R;

public class GuildNameConfirmClick implements View.OnClickListener {

	final GuildNameEditActivity activity;

	public GuildNameConfirmClick(GuildNameEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String guildName = GuildNameEditActivity.getGuildName(activity).getText().toString();
		// TextUtils.isEmpty treats only null or zero-length text as empty, so a name made only of
		// spaces is accepted.
		if (TextUtils.isEmpty(guildName)) {
			ToastUtil.showToastRes(R.string.please_write_guild_name_content);
		} else {
			Intent intent = new Intent();
			Bundle b = new Bundle();
			b.putString("guild_name", guildName);
			intent.putExtras(b);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
