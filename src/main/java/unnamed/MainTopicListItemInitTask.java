/*
 * Runnable that calls asyncInit on one MainTopicListItemView, so that item's setup runs whenever
 * the task is executed or posted.
 */
package unnamed;

import com.duowan.gaga.ui.topic.view.MainTopicListItemView;

public class MainTopicListItemInitTask implements Runnable {
    final MainTopicListItemView item;

    public MainTopicListItemInitTask(MainTopicListItemView item) {
        this.item = item;
    }

    @Override
    public void run() {
        item.asyncInit();
    }
}
