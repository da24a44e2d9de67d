/*
 * Click listener that passes the list item's message mMsg to TopicApi.postComment, which hands it
 * to the message notifier's onNewMessage.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.topic.view.TopicCommentListItem;

public class TopicCommentCopyListener implements View.OnClickListener {
    final TopicCommentListItem item;

    public TopicCommentCopyListener(TopicCommentListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        TopicApi.postComment(item.mMsg);
    }
}
