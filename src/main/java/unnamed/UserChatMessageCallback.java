/*
 * Reports the end of a message sync to the user chat activity held by the parent refresh listener.
 * A timeout counts as failure, and a reply passes on its success flag.
 */
package unnamed;

import com.duowan.gaga.ui.im.UserChatActivity;

class UserChatMessageCallback
	implements RequestManager.RequestCallback
{

	final UserChatRefreshListener parent;

	UserChatMessageCallback(UserChatRefreshListener userchatrefreshlistener)
	{
		parent = userchatrefreshlistener;
	}

	public void onTimeOut(Response protocolresponse)
	{
		UserChatActivity.notifySyncFinished(parent.activity, false);
	}

	public void onRespond(Response protocolresponse)
	{
		UserChatActivity.notifySyncFinished(parent.activity, protocolresponse.getBody().userMsgListRes.result.success.booleanValue());
	}
}
