/*
 * When run, sends the "E_GuildMsg_HideChatInputBottom" event through TimedModule.
 */
package unnamed;

import com.duowan.gaga.ui.forum.view.ForumTopicMsgListTextItem;

public class TextItemHideInputRunnable implements Runnable {
    final ForumTopicMsgListTextItem textItem;

    public TextItemHideInputRunnable(ForumTopicMsgListTextItem item) {
        this.textItem = item;
    }

    @Override
    public void run() {
        TimedModule.sendEvent("E_GuildMsg_HideChatInputBottom");
    }
}
