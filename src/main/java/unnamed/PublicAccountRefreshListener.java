/*
 * Pull-to-refresh handler for the public account chat list. Pulling down adds a new message
 * callback to the message-query handler, and that callback later reports the sync outcome to the
 * activity. Pulling up does nothing.
 */
package unnamed;

import android.widget.ListView;

import com.duowan.gaga.ui.im.PublicAccountChatActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PublicAccountRefreshListener
	implements PullToRefreshBase.OnRefreshListener2<ListView>
{

	final PublicAccountChatActivity activity;

	public PublicAccountRefreshListener(PublicAccountChatActivity publicaccountchatactivity)
	{
		activity = publicaccountchatactivity;
	}

	public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
	{
		LogTags.userMsgTag.getHandlerAs(ModuleCallbacks.MessageQueryCallbacks.class).addListener(new PublicAccountMessageCallback(this));
	}

	public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
	{
	}
}
