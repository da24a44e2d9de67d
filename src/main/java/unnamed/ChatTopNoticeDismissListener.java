/*
 * Click handler that dismisses the given ChatTopNoticeView whenever the view it is attached to is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.im.view.ChatTopNoticeView;

public class ChatTopNoticeDismissListener implements View.OnClickListener{
    
    final ChatTopNoticeView chatTopNoticeView;

    public ChatTopNoticeDismissListener(ChatTopNoticeView chatTopNoticeView) {
        super();
        this.chatTopNoticeView = chatTopNoticeView;
    }

    @Override
    public void onClick(View v) {
        ChatTopNoticeView.dismiss(chatTopNoticeView);
    }

}
