/*
 * Pull-to-refresh listener for the topic activity's list. Pulling down refreshes donate records,
 * and pulling up loads more, both for the gid and msgId read through getRecordInfo. Each request
 * gets a new callback that ends the refresh indicator when the request completes.
 */
package unnamed;

import android.widget.ListView;

import com.duowan.gaga.ui.forum.ForumTopicActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class TopicPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ForumTopicActivity activity;
	
	public TopicPullListener (ForumTopicActivity activity) {
		this.activity = activity;
    }
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		LogTags.propTag.getHandlerAs(ModuleCallbacks.NoticeCallbacks.class).refreshDonateRecords(ForumTopicActivity.getRecordInfo(activity).gid, ForumTopicActivity.getRecordInfo(activity).msgId, new TopicDownCallback(this));
    }
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Load-more uses TopicUpCallback, which checks for a null list before ending the refresh;
		// TopicDownCallback does not.
		LogTags.propTag.getHandlerAs(ModuleCallbacks.NoticeCallbacks.class).loadMoreDonateRecords(ForumTopicActivity.getRecordInfo(activity).gid, ForumTopicActivity.getRecordInfo(activity).msgId, new TopicUpCallback(this));
    }
}
