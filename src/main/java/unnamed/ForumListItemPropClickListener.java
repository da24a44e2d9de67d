/*
 * Opens ForumPropListActivity for the clicked row's group, passing its gid as "guild_id".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.duowan.gaga.ui.forum.ForumPropListActivity;
import com.duowan.gaga.ui.forum.view.ForumListItem;

public class ForumListItemPropClickListener implements View.OnClickListener {
    final ForumListItem item;
    public ForumListItemPropClickListener(ForumListItem $this) {
        item = $this;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(item.getContext(), ForumPropListActivity.class);
        intent.putExtra("guild_id", item.mInfo.gid);
        // The literal 0 is an int, so this extra is stored as an int.
        intent.putExtra("msg_revision_id", 0);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the item's context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        item.getContext().startActivity(intent);
    }

}
