/*
 * Button handler that switches the file list between edit mode and normal mode by passing the
 * negated isEditMode to setEditMode.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildFileListActivity;

public class GuildFileListSelectAllListener implements View.OnClickListener {
    final GuildFileListActivity activity;

    public GuildFileListSelectAllListener(GuildFileListActivity guildFileListActivity) {
        this.activity = guildFileListActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setEditMode(!this.activity.isEditMode);
    }
}
