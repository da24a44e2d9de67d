/*
 * Runnable that carries a donation-list reply to the module's handler, with the group, message and
 * page index saved by its callback.
 */
package unnamed;

class DonateListResponseTask implements Runnable{
	final DonateListCallback parent;
	final Response response;
	
	DonateListResponseTask(DonateListCallback parent, Response response){
		this.parent = parent;
		this.response = response;
	}
	
	public void run() {
		this.parent.owner.handleDonateListRes(this.parent.gid, this.parent.msgId, this.parent.index, this.response);
	}
}
