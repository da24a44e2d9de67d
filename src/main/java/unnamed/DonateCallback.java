/*
 * Handles a donation reply: the caller's callback runs first, then the donation records for the
 * request's group and message are reloaded, and a failed result goes to the shared error-code
 * handler.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

import protocol.UserVirtualItemDonateReq;

class DonateCallback implements RequestManager.RequestCallback{
	final VirtualItemModule owner;
	final RequestManager.RequestCallback callback;
	final UserVirtualItemDonateReq request;
	
	DonateCallback(VirtualItemModule owner, RequestManager.RequestCallback callback, UserVirtualItemDonateReq req){
		this.owner = owner;
		this.callback = callback;
		this.request = req;
	}
	
	public void onTimeOut(final Response resp){
		if(this.callback!=null){
			this.callback.onTimeOut(resp);
		}
	}
	
	public void onRespond(final Response resp){
		if(this.callback!=null){
			this.callback.onRespond(resp);
		}
		// Records are refreshed whether or not the donation succeeded; msgId is 0 when the
		// donation was made through donateWithGroup.
		if (this.request.groupId != null) {
			this.owner.refreshDonateRecords(this.request.groupId.longValue(), this.request.msgId.longValue(), null);
		} else if (this.request.acceptUserId != null) {
		}
		if(!resp.getBody().result.success){
			Ln.handleErrorCode(this.owner, resp.getBody().result.code);
		}
	}
}
