/*
 * Runnable that hands a chat item view's asynchronous initialization to whatever thread or queue
 * runs it.
 */
package unnamed;

import com.duowan.gaga.ui.im.view.ChatItemView;

public class ChatItemViewInitRunnable implements Runnable {
    final ChatItemView view;

    public ChatItemViewInitRunnable(ChatItemView view) {
        this.view = view;
    }

    @Override
    public void run()
    {
        view.asyncInit();
    }
}
