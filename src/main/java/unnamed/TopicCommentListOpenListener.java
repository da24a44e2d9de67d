/*
 * Click listener that opens the topic comment screen from the list view's Activity context,
 * passing null as the second argument of jumpToTopicComment.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.topic.TopicCommentActivity;
import com.duowan.gaga.ui.topic.view.TopicCommentListView;

public class TopicCommentListOpenListener implements View.OnClickListener {
    final TopicCommentListView view;

    public TopicCommentListOpenListener(TopicCommentListView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        TopicCommentActivity.jumpToTopicComment(((Activity)view.getContext()), null);
    }
}
