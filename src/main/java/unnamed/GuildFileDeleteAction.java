/*
 * Deletes selected files one at a time by asking for removal of the head of mDeleteList, keyed by
 * its version, from group mGid.
 */
package unnamed;

import com.duowan.gaga.ui.guild.view.GuildFileListActivity;

public class GuildFileDeleteAction implements GuildFileListActivity.DeleteListener {
    final GuildFileListActivity activity;

    public GuildFileDeleteAction(GuildFileListActivity guildFileListActivity) {
        this.activity = guildFileListActivity;
    }

    @Override
    public void onDelete() {
        // get(0) requires a non-empty mDeleteList; on an empty list it throws
        // IndexOutOfBoundsException.
        LogTags.guildMsgAppTag.getHandlerAs(ModuleCallbacks.GroupAppCallbacks.class).destroyAppInGroup(this.activity.mDeleteList.get(0).version, this.activity.mGid, new GuildFileDeleteCallback(this));
    }
}
