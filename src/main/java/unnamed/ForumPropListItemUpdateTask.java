/*
 * Runnable that has a ForumPropListItem attach its click listener through setClickListenerOf when
 * run.
 */
package unnamed;

import com.duowan.gaga.ui.forum.view.ForumPropListItem;

public class ForumPropListItemUpdateTask implements Runnable {
    final ForumPropListItem item;
    public ForumPropListItemUpdateTask(ForumPropListItem $this) {
        item = $this;
    }


    @Override
    public void run() {
        ForumPropListItem.setClickListenerOf(item);
    }
}
