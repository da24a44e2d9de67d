/*
 * Runnable that calls requestLayout on the HorizontalListView it was built with, so a layout
 * request can run as a task.
 */
package unnamed;

import com.duowan.gaga.ui.base.HorizontalListView;

public class HorizontalLayoutRequester implements Runnable {
    final HorizontalListView view;

    public HorizontalLayoutRequester(HorizontalListView listView) {
        view = listView;
    }

    @Override
    public void run() {
        view.requestLayout();
    }
}
