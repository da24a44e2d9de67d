/*
 * Opens the ForumListItem's topic whatever view was clicked, for views that should all lead to the
 * topic.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumListItem;

public class ForumListItemClickListener implements View.OnClickListener {
    final ForumListItem item;

    public ForumListItemClickListener(ForumListItem $this) {
        item = $this;
    }

    @Override
    public void onClick(View view) {
        item.openTopic();
    }
}
