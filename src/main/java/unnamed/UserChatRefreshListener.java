/*
 * Pull-to-refresh handler for the user chat list. Pulling down adds a new message callback to the
 * message-query handler, and that callback later reports the sync outcome to the activity. Pulling
 * up does nothing.
 */
package unnamed;

import android.widget.ListView;

import com.duowan.gaga.ui.im.UserChatActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class UserChatRefreshListener
	implements PullToRefreshBase.OnRefreshListener2<ListView>
{

	final UserChatActivity activity;

	public UserChatRefreshListener(UserChatActivity userchatactivity)
	{
		activity = userchatactivity;
	}

	public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
	{
		LogTags.userMsgTag.getHandlerAs(ModuleCallbacks.MessageQueryCallbacks.class).addListener(new UserChatMessageCallback(this));
	}

	public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
	{
	}
}
