/*
 * Runnable run by the countdown: it marks the owner as timed out and then calls the owner's
 * onTimeOut hook.
 */
package unnamed;

class TimeoutTask implements Runnable {
	final TimeoutTimer owner;

	TimeoutTask(TimeoutTimer owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.timedOut.set(true);
		this.owner.onTimeOut();
	}
}
