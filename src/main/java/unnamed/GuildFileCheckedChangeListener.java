/*
 * Bridges a file row's checkbox to the item's mListener, passing the row's checked state together
 * with its message mMsg.
 */
package unnamed;

import android.widget.CompoundButton;

import com.duowan.gaga.ui.guild.view.GuildFileListItem;

public class GuildFileCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final GuildFileListItem item;

    public GuildFileCheckedChangeListener(GuildFileListItem guildFileListItem) {
        this.item = guildFileListItem;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The state is read from mCheckbox.isChecked(), which already holds the new value inside
        // this callback.
        this.item.mListener.onChecked(this.item.mCheckbox.isChecked(), this.item.mMsg);
    }
}
