/*
 * Keeps the activity's mDeleteList in step with row checkboxes. Checking a row adds its message,
 * and unchecking it removes one equal entry through List.remove.
 */
package unnamed;

import com.duowan.gaga.ui.guild.view.GuildFileListItem;

class GuildFileItemCheckListener implements GuildFileListItem.OnCheckedListener {
    final GuildFileListAdapter parent;

    GuildFileItemCheckListener(GuildFileListAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onChecked(boolean isChecked, ChatMessage msg) {
        if (isChecked) {
            this.parent.activity.mDeleteList.add(msg);
        } else {
            this.parent.activity.mDeleteList.remove(msg);
        }
    }
}
