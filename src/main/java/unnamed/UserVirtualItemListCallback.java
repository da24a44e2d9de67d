/*
 * Handles a reply for the user's item list. The caller's callback runs first, then the reply is
 * stored through a task on the database queue. A timeout only reaches the caller.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;

class UserVirtualItemListCallback implements RequestManager.RequestCallback{
	final VirtualItemModule owner;
	final RequestManager.RequestCallback callback;
	
	UserVirtualItemListCallback(VirtualItemModule owner, RequestManager.RequestCallback callback){
		this.owner = owner;
		this.callback = callback;
	}
	
	public void onTimeOut(Response resp){
		if (this.callback != null) {
			this.callback.onTimeOut(resp);
		}
	}
	
	public void onRespond(final Response resp){
		if (this.callback != null) {
			this.callback.onRespond(resp);
		}
		JDb.post(new UserVirtualItemListResponseTask(this, resp));
	}
}
