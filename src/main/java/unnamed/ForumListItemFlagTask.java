/*
 * Runnable that sets a ForumListItem's title badge from its info flags: 2 and 8 each pick a
 * drawable, and any other value passes 0.
 */
package unnamed;

import com.duowan.gaga.ui.forum.view.ForumListItem;
import com.duowan.gagax.R;

public class ForumListItemFlagTask implements Runnable {
    final ForumListItem item;

    public ForumListItemFlagTask(ForumListItem $this) {
        item = $this;
    }

    @Override
    public void run() {
        // The whole value is matched, so a combination such as 10 (2 and 8 together) falls to the
        // default.
        switch (item.mInfo.flags) {
            case 2:
                item.setTitle(R.drawable.forum_list_item_marrow);
                break;
            case 8:
                item.setTitle(R.drawable.forum_list_item_activity);
                break;
            default:
                item.setTitle(0);
        }
    }
}
