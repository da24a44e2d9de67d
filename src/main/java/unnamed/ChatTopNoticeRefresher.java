/*
 * Runnable that reloads a chat top notice's info from the cached group state for the notice's gid,
 * then asks the view to redraw.
 */
package unnamed;

import com.duowan.gaga.ui.im.view.ChatTopNoticeView;

public class ChatTopNoticeRefresher implements Runnable{
    
    final ChatTopNoticeView chatTopNoticeView;

    public ChatTopNoticeRefresher(ChatTopNoticeView chatTopNoticeView) {
        super();
        this.chatTopNoticeView = chatTopNoticeView;
    }

    @Override
    public void run() {
        // setInfo must run before refreshInfo so that the refresh shows the newly loaded state.
        ChatTopNoticeView.setInfo(chatTopNoticeView, DataCaches.GroupState.ofGid(ChatTopNoticeView.getGid(chatTopNoticeView)));
        ChatTopNoticeView.refreshInfo(chatTopNoticeView);
    }

}
