/*
 * Runnable that calls asyncInit on the given main message row whenever it is run.
 */
package unnamed;

import com.duowan.gaga.ui.message.view.MainMessageListItem;

public class MainMessageItemInitTask implements Runnable {
    public MainMessageItemInitTask(MainMessageListItem item) {
        this.item = item;
    }
    final MainMessageListItem item;

    @Override
    public void run() {
        item.asyncInit();
    }
}
