/*
 * Runnable that posts E_SessionChange through the listener's owning module.
 */
package unnamed;

class SessionChangeTask implements Runnable {
	final SessionChangeListener parent;

	SessionChangeTask(SessionChangeListener parent) {
		this.parent = parent;
	}

	public void run() {
		parent.owner.postEvent("E_SessionChange");
	}
}
