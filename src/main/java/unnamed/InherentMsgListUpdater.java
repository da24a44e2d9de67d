/*
 * Runnable that replaces a TopicDetailListView adapter's inherent message list with the list held
 * by a MessageWindow.
 */
package unnamed;

import com.duowan.gaga.ui.topic.view.TopicDetailListView;

public class InherentMsgListUpdater implements Runnable {

    final TopicDetailListView view;
    final MessageWindow listData;
    
    public InherentMsgListUpdater(TopicDetailListView view, MessageWindow listData) {
        this.view = view;
        this.listData = listData;
    }
    
    @Override
    public void run() {
        TopicDetailListView.getAdapterOf(view).setInherentMsgList(listData.mList);
        // Refresh only after the list is set, so the layout reflects the new messages.
        TopicDetailListView.refreshLayout(view);
    }
}
