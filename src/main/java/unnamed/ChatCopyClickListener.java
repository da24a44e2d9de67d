package unnamed;

import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.msg.MessageTypes;
import com.duowan.gaga.module.msg.MsgDetails;
import com.duowan.gaga.ui.im.view.ChatContentLongClickView;
import com.duowan.gagax.R;

/**
 * Copies the text of the message to the clipboard: the text as shown, or for a public text notice
 * its summary.
 */
public class ChatCopyClickListener implements View.OnClickListener {
    final ChatContentLongClickView view;

    public ChatCopyClickListener(ChatContentLongClickView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The menu closes first, before any copying.
        MessageMenuManager.getInstance(view.getContext()).dismiss();
        ChatMessage msg = ChatContentLongClickView.getCachedGroupMsg(view);
        String text;
        // A public text notice keeps its text in the extra JSON. Its summary is copied, or the raw
        // extra when the summary is null.
        if (msg.subType == MessageTypes.MessageSubType.MessageSubType_PubText) {
            text = MsgDetails.PubJsonObjectInfo.fromJson(msg.parsedContent.getExtra()).summary;
            if (text == null) {
                text = msg.parsedContent.getExtra();
            }
        } else {
            text = msg.parsedContent.getMessage();
        }
        Ln.copyToClipboard(text, view.getContext());
        ToastUtil.showToastRes(R.string.copy_success);
    }
}
