/*
 * When run, sends the "E_GuildMsg_HideChatInputBottom" event through TimedModule.
 */
package unnamed;

import com.duowan.gaga.ui.forum.view.ForumTopicMsgListImageItem;

public class ImageItemHideInputRunnable implements Runnable {
    final ForumTopicMsgListImageItem imageItem;

    public ImageItemHideInputRunnable(ForumTopicMsgListImageItem item) {
        imageItem = item;
    }

    @Override
    public void run() {
        TimedModule.sendEvent("E_GuildMsg_HideChatInputBottom");
    }
}
