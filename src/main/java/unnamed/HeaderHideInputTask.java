/*
 * Runnable that broadcasts the E_GuildMsg_HideChatInputBottom event through TimedModule each time
 * it runs.
 */
package unnamed;

import com.duowan.gaga.ui.forum.view.ForumTopicHeaderView;

public class HeaderHideInputTask implements Runnable {
        final ForumTopicHeaderView headerView;

        public HeaderHideInputTask(ForumTopicHeaderView headerView) {
            this.headerView = headerView;
        }

        @Override
        public void run() {
            TimedModule.sendEvent("E_GuildMsg_HideChatInputBottom");
        }
    }
