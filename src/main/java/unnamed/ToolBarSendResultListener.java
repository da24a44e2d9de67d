/*
 * Handles the result of sending a forum message from the toolbar. On every result it dismisses the
 * progress dialog, drops the picked image paths and clears and hides the reply state. It then
 * reacts according to the result code.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gaga.ui.forum.view.ForumToolBar;
import com.duowan.gagax.R;

public class ToolBarSendResultListener implements ModuleCallbacks.GroupCallbacks.MessageSendingListener {

    ForumToolBar toolBar;
    public ToolBarSendResultListener(ForumToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onMessageSendingResult(MessageTypes.MessageSendResult code, ChatMessage msg) {

        // These resets happen for every result, so a failed send also loses its picked images and
        // its reply target.
        toolBar.mDialogManager.dismissProgressDialog();
        toolBar.mImagePathList.clear();

        // clear reply.
        toolBar.mRefMsgId = -1L;

        toolBar.mReplyLayout.setVisibility(View.GONE);

        switch(code){
            case  MessageSendResult_success:
                // Only on success is the shown page reloaded and the input bottom asked to hide.
                LogTags.forumTag.getHandlerAs(ModuleCallbacks.GroupCallbacks.class).loadCurrentPage(toolBar.mGid, null);
                TimedModule.sendEvent("E_ForumSelectedImageNumberUpdate");
                TimedModule.sendEvent("E_GuildMsg_HideChatInputBottom");

                break;
            // A timeout shows its own toast, and any other non-success code shows the generic
            // reply-failure toast.
            case  MessageSendResult_timeout:
                ToastUtil.showToastRes(R.string.request_time_out);
                break;
            default:
                ToastUtil.showToastRes(R.string.reply_fail);
        }
    }
}
