package unnamed;

import android.view.View;

import com.duowan.gaga.ui.im.view.ChatContentLongClickView;

/**
 * Sends a failed message again through the chat it belongs to.
 */
public class ChatResendClickListener implements View.OnClickListener {
    final ChatContentLongClickView view;

    public ChatResendClickListener(ChatContentLongClickView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The menu is dismissed before the resend.
        MessageMenuManager.getInstance(view.getContext()).dismiss();
        ChatMessage msg = ChatContentLongClickView.getCachedGroupMsg(view);
        // Group messages go through the guild module, others through the user module.
        if (msg.isGroupMessage()) {
            LogTags.guildMsgTag.getHandlerAs(ModuleCallbacks.MessageNotifierCallbacks.class).onNewMessage(msg);
        } else {
            LogTags.userMsgTag.getHandlerAs(ModuleCallbacks.MessageQueryCallbacks.class).onNewMessage(msg);
        }
    }
}
