/*
 * Click listener that opens the topic comment screen from the empty view's Activity context,
 * passing null as the second argument of jumpToTopicComment.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.topic.TopicCommentActivity;
import com.duowan.gaga.ui.topic.view.TopicDetailEmptyView;

public class TopicDetailEmptyOpenListener implements View.OnClickListener {
    final TopicDetailEmptyView view;

    public TopicDetailEmptyOpenListener(TopicDetailEmptyView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        TopicCommentActivity.jumpToTopicComment(((Activity)view.getContext()), null);
    }
}
