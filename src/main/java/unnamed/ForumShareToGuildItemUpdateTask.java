/*
 * Runnable that calls bindViews on a ForumShareToGuildItem, filling its views whenever the task
 * runs.
 */
package unnamed;

import com.duowan.gaga.ui.forum.view.ForumShareToGuildItem;

public class ForumShareToGuildItemUpdateTask implements Runnable {
    final ForumShareToGuildItem item;

    public ForumShareToGuildItemUpdateTask(ForumShareToGuildItem $this) {
        item = $this;
    }

    @Override
    public void run() {
        item.bindViews();
    }
}
