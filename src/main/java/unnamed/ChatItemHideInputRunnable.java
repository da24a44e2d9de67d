/*
 * Runnable that, when run, sends the named event for hiding the chat input bar at the bottom.
 */
package unnamed;

import com.duowan.gaga.ui.im.view.ChatItemView;

public class ChatItemHideInputRunnable implements Runnable {
    final ChatItemView view;

    public ChatItemHideInputRunnable(ChatItemView view) {
        this.view = view;
    }

    @Override
    public void run()
    {
        TimedModule.sendEvent("E_GuildMsg_HideChatInputBottom");
    }
}
