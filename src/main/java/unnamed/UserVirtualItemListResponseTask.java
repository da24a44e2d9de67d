/*
 * Runnable posted to the database queue that stores a user item list reply through the owning
 * module.
 */
package unnamed;

class UserVirtualItemListResponseTask implements Runnable{
	final UserVirtualItemListCallback parent;
	final Response response;
	
	UserVirtualItemListResponseTask(UserVirtualItemListCallback parent, Response response){
		this.parent = parent;
		this.response = response;
	}
	
	public void run() {
		this.parent.owner.handleUserVirtualItemListRes(this.response);
	}
}
