/*
 * Handles a reply for the general item list, not the per-user one. The caller's callback runs
 * first, then the page is stored on the database queue. A timeout only reaches the caller.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;

class VirtualItemListCallback implements RequestManager.RequestCallback{
	final VirtualItemModule owner;
	final RequestManager.RequestCallback callback;
	
	VirtualItemListCallback(VirtualItemModule owner, RequestManager.RequestCallback callback){
		this.owner = owner;
		this.callback = callback;
	}
	
	public void onTimeOut(final Response resp){
		if (this.callback != null) {
			this.callback.onTimeOut(resp);
	    }
	}
	
	public void onRespond(final Response resp){
		if(this.callback != null){
			this.callback.onRespond(resp);
		}
		JDb.post(new VirtualItemListResponseTask(this, resp));
	}
}
