package unnamed;

import com.duowan.gaga.ui.topic.view.MainTopicRecommendListItem;

/**
 * Requests the group owner's user info for a recommended item.
 */
public class MainTopicRecommendFetchTask implements Runnable {
    final MainTopicRecommendListItem item;

    public MainTopicRecommendFetchTask(MainTopicRecommendListItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        // The item must already hold group info, or reading ownerid throws.
        TopicApi.fetchUserInfo(MainTopicRecommendListItem.getGroupInfo(item).ownerid, new RecommendUserInfoCallback(this));
    }
}
