/*
 * Receives one page of donation records and posts it to the owning module on the working thread,
 * with the group, message and page index it was requested with. The caller's callback is then told
 * directly. A timeout only reaches the caller.
 */
package unnamed;

import com.duowan.gaga.module.Ln;

class DonateListCallback implements RequestManager.RequestCallback {
	final VirtualItemModule owner;
	final RequestManager.RequestCallback callback;
	final long gid;
	final long msgId;
	final int index;
	
	DonateListCallback(VirtualItemModule owner, RequestManager.RequestCallback callback, long gid, long msgId, int index){
		this.owner = owner;
		this.callback = callback;
		this.gid = gid;
		this.msgId = msgId;
		this.index = index;
	}
	
	public void onTimeOut(final Response resp){
		if(this.callback != null){
			this.callback.onTimeOut(resp);
		}
	}
	
	public void onRespond(final Response resp){
		Ln.postOnThread(Ln.RunnbaleThread.WorkingThread,
				new DonateListResponseTask(this, resp));
		if(this.callback != null){
			this.callback.onRespond(resp);
		}
	}
}
