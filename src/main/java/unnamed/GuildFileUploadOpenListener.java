/*
 * Opens GuildFileUploadActivity for the current group, passing mGid under "guild_id".
 * GuildInfoSettingClickListener uses the same key for the group id.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildFileListActivity;
import com.duowan.gaga.ui.guild.view.GuildFileUploadActivity;

public class GuildFileUploadOpenListener implements View.OnClickListener {
    final GuildFileListActivity activity;

    public GuildFileUploadOpenListener(GuildFileListActivity guildFileListActivity) {
        this.activity = guildFileListActivity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putLong("guild_id", this.activity.mGid);
        Navigator.startActivity(this.activity, GuildFileUploadActivity.class, bundle);
    }
}
