/*
 * Runnable posted to the database queue that stores one page of the general item list through the
 * owning module.
 */
package unnamed;

class VirtualItemListResponseTask implements Runnable{
	final VirtualItemListCallback parent;
	final Response response;
	
	VirtualItemListResponseTask(VirtualItemListCallback parent, Response response){
		this.parent = parent;
		this.response = response;
	}
	
	public void run() {
		this.parent.owner.handleVirtualItemListRes(this.response);
	}
}
