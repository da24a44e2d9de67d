/*
 * Tap handler for a TopicListItem that opens the topic detail screen for the stored topic's gid.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.topic.TopicDetailActivity;
import com.duowan.gaga.ui.topic.view.TopicListItem;

public class TopicItemClickListener2 implements View.OnClickListener {

    final TopicListItem item;
    final GroupInfo2 topic;
    
    public TopicItemClickListener2(TopicListItem item, GroupInfo2 topic) {
        this.item = item;
        this.topic = topic;
    }
    
    @Override
    public void onClick(View v) {
        // The item's context must be an Activity for the cast and the jump to work.
        TopicDetailActivity.jumpToTopicDetail((Activity) item.getContext(), topic.gid);
    }

}
