/*
 * Handles a purchase reply, and the caller's callback runs first. On success, the user's item list
 * is reloaded from its first page and the logged-in user's info is fetched again. On failure, the
 * result code goes to the shared error handler.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

class PurchaseCallback implements RequestManager.RequestCallback{
	final VirtualItemModule owner;
	final RequestManager.RequestCallback callback;
	
	PurchaseCallback(VirtualItemModule owner, RequestManager.RequestCallback callback){
		this.owner = owner;
		this.callback = callback;
	}
	
	public void onTimeOut(final Response resp){
		if(this.callback != null){
			this.callback.onTimeOut(resp);
		}
	}
	
	public void onRespond(final Response resp){
		if(this.callback != null){
			this.callback.onRespond(resp);
		}
		if (resp.getBody().result.success) {
			this.owner.refreshUserVirtualItems(null);
			ModuleCallbacks.UserCallbacks cb = LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class);
			cb.fetchUserInfo(Ln.getLoginUid(), null);
		} else {
			Ln.handleErrorCode(this.owner, resp.getBody().result.code);
		}
	}
}
