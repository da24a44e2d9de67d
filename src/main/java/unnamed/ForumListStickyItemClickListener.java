/*
 * Opens the ForumListStickyItem's topic whatever view was clicked; it takes no other action.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumListStickyItem;

public class ForumListStickyItemClickListener implements View.OnClickListener {

    final ForumListStickyItem item;
    public ForumListStickyItemClickListener(ForumListStickyItem $this) {
        item = $this;
    }

    @Override
    public void onClick(View v) {
        item.openTopic();
    }
}
