package unnamed;

import android.view.View;

import com.duowan.gaga.ui.im.view.ChatFailedStateView;

/**
 * A click on the failure mark sends the message again through the chat it belongs to.
 */
public class ChatFailedClickListener implements View.OnClickListener {
    final ChatFailedStateView view;

    public ChatFailedClickListener(ChatFailedStateView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ChatMessage msg = ChatFailedStateView.getGroupMsg(view);
        // Only a message whose send has failed is sent again.
        if (msg == null || msg.getSendState() != 2) {
            return;
        }
        // Group and user messages go back through different modules, and each treats the message
        // as new, which sends it again.
        if (msg.isGroupMessage()) {
            LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).onNewMessage(msg);
        } else {
            LogTags.userMsgTag.getHandlerAs(ModuleCallbacks.MessageQueryCallbacks.class).onNewMessage(msg);
        }
    }
}
