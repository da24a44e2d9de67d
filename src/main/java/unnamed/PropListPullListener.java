/*
 * Pull-to-refresh listener for the list in ForumPropListActivity. Pulling down asks the notice
 * handler to refresh donate records, and pulling up asks it to load more. Both requests use the
 * gid and msgId from the activity's mRecordInfo. Each request gets a new callback that stops the
 * list's refresh indicator when the request ends.
 */
package unnamed;

import android.widget.ListView;

import com.duowan.gaga.ui.forum.ForumPropListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PropListPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ForumPropListActivity activity;
	
	public PropListPullListener (ForumPropListActivity activity) {
		this.activity = activity;
    }
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		LogTags.propTag.getHandlerAs(ModuleCallbacks.NoticeCallbacks.class).refreshDonateRecords(activity.mRecordInfo.gid, activity.mRecordInfo.msgId, new PropListDownCallback(this));
    }
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		LogTags.propTag.getHandlerAs(ModuleCallbacks.NoticeCallbacks.class).loadMoreDonateRecords(activity.mRecordInfo.gid, activity.mRecordInfo.msgId, new PropListUpCallback(this));
    }
}
