/*
 * Close button of the file list, which finishes the GuildFileListActivity.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildFileListActivity;

public class GuildFileListCloseListener implements View.OnClickListener {
    final GuildFileListActivity activity;

    public GuildFileListCloseListener(GuildFileListActivity guildFileListActivity) {
        this.activity = guildFileListActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
