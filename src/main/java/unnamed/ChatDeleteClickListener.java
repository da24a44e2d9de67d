package unnamed;

import android.view.View;

import com.duowan.gaga.ui.im.view.ChatContentLongClickView;

/**
 * Lets a guild owner or manager delete a group message: the group is sent a destroy app for it,
 * which hides the message for every member.
 */
public class ChatDeleteClickListener implements View.OnClickListener {
    final ChatContentLongClickView view;

    public ChatDeleteClickListener(ChatContentLongClickView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        MessageMenuManager.getInstance(view.getContext()).dismiss();
        ChatMessage msg = ChatContentLongClickView.getCachedGroupMsg(view);
        // The message's version names the app to destroy. The answer goes to a no-op callback, so
        // nothing here reports success or failure.
        LogTags.guildMsgAppTag.getHandlerAs(ModuleCallbacks.GroupAppCallbacks.class)
                .destroyAppInGroup(msg.version, msg.groupId, RequestManager.NO_OP_CALLBACK);
    }
}
