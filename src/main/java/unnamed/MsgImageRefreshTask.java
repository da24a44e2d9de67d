/*
 * Runnable that reinstalls the image item's click listeners by calling setClickListeners when run.
 */
package unnamed;

import com.duowan.gaga.ui.forum.view.ForumTopicMsgListImageItem;

public class MsgImageRefreshTask implements Runnable {
        final ForumTopicMsgListImageItem item;

        public MsgImageRefreshTask(ForumTopicMsgListImageItem item) {
            this.item = item;
        }

        @Override
        public void run() {
            item.setClickListeners();
        }
    }
