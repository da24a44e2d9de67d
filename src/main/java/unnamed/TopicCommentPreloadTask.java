/*
 * Runnable that tops up a short comment list: with fewer than 9 rows it looks at the last row
 * shown and, if that allows more and the user is online, registers with the message notifier
 * handler.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.topic.view.TopicCommentListView;

public class TopicCommentPreloadTask implements Runnable {
    final TopicCommentListView view;

    public TopicCommentPreloadTask(TopicCommentListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // fill a short list while older comments may still exist
        if (TopicCommentListView.getAdapter(view).getCount() < 9) {
            // Stays null for an empty adapter, which counts as possibly having more.
            ChatMessage first = null;
            if (TopicCommentListView.getAdapter(view).getCount() > 0) {
                // Because the adapter reverses order, the last row is the stored message at index
                // 0; when a loading row is present getMsg returns null here, which also passes the
                // check below.
                first = TopicCommentListView.getAdapter(view).getMsg(TopicCommentListView.getAdapter(view).getCount() - 1);
            }
            // E.g. 3 rows whose last message has version 1: nothing happens, matching the
            // adapter's hasMore end condition.
            if (first == null || first.version > 1) {
                if (Ln.isLoggedOnline())
                    LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).addListener(null);
            }
        }
    }
}
