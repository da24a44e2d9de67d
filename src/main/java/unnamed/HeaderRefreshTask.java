/*
 * Runnable that reinstalls the header's click listeners by calling setupClickListeners when run.
 */
package unnamed;

import com.duowan.gaga.ui.forum.view.ForumTopicHeaderView;

public class HeaderRefreshTask implements Runnable {
        final ForumTopicHeaderView headerView;

        public HeaderRefreshTask(ForumTopicHeaderView headerView) {
            this.headerView = headerView;
        }

        @Override
        public void run() {
            headerView.setupClickListeners();
        }
    }
