/*
 * Click listener that opens the topic detail screen for the group shown in a SearchTopicListItem.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.duowan.gaga.ui.topic.TopicDetailActivity;
import com.duowan.gaga.ui.topic.view.SearchTopicListItem;

public class MainTopicMyFollowOpenListener implements View.OnClickListener {

    final SearchTopicListItem item;

    public MainTopicMyFollowOpenListener(SearchTopicListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The item's context is cast to Activity, so the item must live in an Activity; the group
        // id comes from getGroupInfo.
        TopicDetailActivity.jumpToTopicDetail(((Activity)item.getContext()), SearchTopicListItem.getGroupInfo(item).gid);
    }
}
