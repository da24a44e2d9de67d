/*
 * Runnable that rebuilds a ForumMainHeader, first setting up its views and then binding data into
 * them.
 */
package unnamed;

import com.duowan.gaga.ui.forum.view.ForumMainHeader;

public class ForumMainHeaderRefreshTask implements Runnable {
    final ForumMainHeader header;
    public ForumMainHeaderRefreshTask(ForumMainHeader $this) {
        header = $this;
    }

    @Override
    public void run() {
        ForumMainHeader.initViewsOf(header);
        ForumMainHeader.bindDataOf(header);
    }

}
