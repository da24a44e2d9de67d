/*
 * Runnable that calls onRefreshComplete on a TopicDetailListView, so the call can be posted to run
 * later.
 */
package unnamed;

import com.duowan.gaga.ui.topic.view.TopicDetailListView;

public class RefreshCompleteRunnable implements Runnable {

    final TopicDetailListView view;
    
    public RefreshCompleteRunnable(TopicDetailListView view) {
        this.view = view;
    }
    
    @Override
    public void run() {
        view.onRefreshComplete();
    }
}
