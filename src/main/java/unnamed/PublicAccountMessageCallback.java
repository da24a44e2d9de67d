/*
 * Reports the end of a message sync to the public account chat activity held by the parent refresh
 * listener. A timeout counts as failure, and a reply passes on its success flag.
 */
package unnamed;

import com.duowan.gaga.ui.im.PublicAccountChatActivity;

class PublicAccountMessageCallback
	implements RequestManager.RequestCallback
{

	final PublicAccountRefreshListener parent;

	PublicAccountMessageCallback(PublicAccountRefreshListener publicaccountrefreshlistener)
	{
		parent = publicaccountrefreshlistener;
	}

	public void onTimeOut(Response protocolresponse)
	{
		PublicAccountChatActivity.notifySyncFinished(parent.activity, false);
	}

	public void onRespond(Response protocolresponse)
	{
		PublicAccountChatActivity.notifySyncFinished(parent.activity, protocolresponse.getBody().userMsgListRes.result.success.booleanValue());
	}
}
