/*
 * Row click handler. In selectable mode a click toggles the row's checkbox; otherwise it does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildFileListItem;

public class GuildFileListItemClickListener implements View.OnClickListener {
    final GuildFileListItem item;

    public GuildFileListItemClickListener(GuildFileListItem guildFileListItem) {
        this.item = guildFileListItem;
    }

    @Override
    public void onClick(View v) {
        if (this.item.isSelectable) {
            this.item.mCheckbox.setChecked(!this.item.mCheckbox.isChecked());
        }
    }
}
