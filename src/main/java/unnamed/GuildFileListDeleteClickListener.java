/*
 * Delete button of the file list. It calls confirmDelete only while isEditMode is true, so clicks
 * outside edit mode are ignored.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildFileListActivity;

public class GuildFileListDeleteClickListener implements View.OnClickListener {
    final GuildFileListActivity activity;

    public GuildFileListDeleteClickListener(GuildFileListActivity guildFileListActivity) {
        this.activity = guildFileListActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.isEditMode) {
            this.activity.confirmDelete();
        }
    }
}
