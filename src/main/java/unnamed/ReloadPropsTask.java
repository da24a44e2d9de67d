/*
 * Runnable that reloads the first page of the user's items from the server.
 */
package unnamed;

class ReloadPropsTask implements Runnable {
	final VirtualItemModule owner;

	ReloadPropsTask(VirtualItemModule owner) {
		this.owner = owner;
	}
	public void run() {
		this.owner.refreshUserVirtualItems(null);
	}
}
