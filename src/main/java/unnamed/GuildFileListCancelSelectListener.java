/*
 * Cancel-select button that leaves edit mode on the file list activity through setEditMode(false).
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildFileListActivity;

public class GuildFileListCancelSelectListener implements View.OnClickListener {
    final GuildFileListActivity activity;

    public GuildFileListCancelSelectListener(GuildFileListActivity guildFileListActivity) {
        this.activity = guildFileListActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setEditMode(false);
    }
}
