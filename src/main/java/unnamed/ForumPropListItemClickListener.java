/*
 * Shows GuildMemberManagement for the uid of a ForumPropListItem, with group id 0 and the
 * three-argument constructor, so no group is given.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumPropListItem;
import com.duowan.gaga.ui.guild.view.GuildMemberManagement;

public class ForumPropListItemClickListener implements View.OnClickListener {
    final ForumPropListItem item;
    public ForumPropListItemClickListener(ForumPropListItem $this) {
        item = $this;
    }

    @Override
    public void onClick(View view) {
        new GuildMemberManagement(item.getContext(), 0L, ForumPropListItem.getUid(item)).show();
    }
}
