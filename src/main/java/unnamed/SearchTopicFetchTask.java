/*
 * Runnable that requests the profile of the group owner shown in a SearchTopicListItem;
 * SearchTopicUserInfoCallback gets the reply and updates that item.
 */
package unnamed;

import com.duowan.gaga.ui.topic.view.SearchTopicListItem;

public class SearchTopicFetchTask implements Runnable {
    final SearchTopicListItem item;

    public SearchTopicFetchTask(SearchTopicListItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        TopicApi.fetchUserInfo(SearchTopicListItem.getGroupInfo(item).ownerid, new SearchTopicUserInfoCallback(this));
    }
}
