/*
 * Runnable that installs a Kvo event's new value as a TopicDetailListView adapter's sending
 * message list and then refreshes the layout.
 */
package unnamed;

import com.duowan.gaga.ui.topic.view.TopicDetailListView;

import java.util.List;

public class SendingMsgListUpdater implements Runnable {

    final TopicDetailListView view;
    final Kvo.KvoEvent listData;
    
    public SendingMsgListUpdater(TopicDetailListView view, Kvo.KvoEvent listData) {
        this.view = view;
        this.listData = listData;
    }
    
    @Override
    public void run() {
        // newValue must be a List; its elements are treated as ChatMessage without any check.
        TopicDetailListView.getAdapterOf(view).setSendingMsgList((List<ChatMessage>) this.listData.newValue);
        TopicDetailListView.refreshLayout(view);
    }
}
