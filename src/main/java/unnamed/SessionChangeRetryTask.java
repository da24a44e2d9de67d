/*
 * Delayed runnable that logs and posts E_SessionChange after a new-session login.
 */
package unnamed;

class SessionChangeRetryTask implements Runnable {
	final MsgPushModule owner;

	SessionChangeRetryTask(MsgPushModule owner) {
		this.owner = owner;
	}

	public void run() {
		Logger.debug(this, "[PUSH] Session Change");
		this.owner.postEvent("E_SessionChange");
	}
}
