/*
 * Runnable that requests the profile of the group owner shown in a SearchTopicListItem;
 * RecommendUserInfoCallback gets the reply and updates that same item.
 */
package unnamed;

import com.duowan.gaga.ui.topic.view.SearchTopicListItem;

public class MainTopicRecommendFetchTask implements Runnable {
    final SearchTopicListItem item;

    public MainTopicRecommendFetchTask(SearchTopicListItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        TopicApi.fetchUserInfo(SearchTopicListItem.getGroupInfo(item).ownerid, new RecommendUserInfoCallback(this));
    }
}
