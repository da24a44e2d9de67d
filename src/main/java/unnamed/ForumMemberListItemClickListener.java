/*
 * Opens the GuildMemberManagement dialog for the member shown in a ForumMemberListItem, using that
 * member's gid and uid with the flag true. The item's context must be an Activity for the cast.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumMemberListItem;
import com.duowan.gaga.ui.guild.view.GuildMemberManagement;

public class ForumMemberListItemClickListener implements View.OnClickListener {
    final ForumMemberListItem item;

    public ForumMemberListItemClickListener(ForumMemberListItem $this) {
        item = $this;
    }

    @Override
    public void onClick(View view) {
        new GuildMemberManagement((Activity) item.getContext(), ForumMemberListItem.getMember(item).gid, ForumMemberListItem.getMember(item).uid, true)
                .show();
    }
}
