/*
 * Opens the ForumListStickyItem's topic on any click, the same effect as
 * ForumListStickyItemClickListener.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumListStickyItem;

public class ForumListStickyItemTapListener implements View.OnClickListener {
    final ForumListStickyItem item;
    public ForumListStickyItemTapListener(ForumListStickyItem $this) {
        item = $this;
    }

    @Override
    public void onClick(View v) {
        item.openTopic();
    }
}
