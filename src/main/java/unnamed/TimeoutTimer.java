/*
 * Starts a countdown as soon as it is constructed. When the countdown expires, the timed-out flag
 * is set and the overridable onTimeOut hook runs; cancel stops the countdown.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class TimeoutTimer {
	private CountdownTimer timer;

	AtomicBoolean timedOut = new AtomicBoolean(false);

	public TimeoutTimer(long timeoutMillis) {
		this.timer = new CountdownTimer(new TimeoutTask(this));
		this.timer.start(timeoutMillis);
	}

	public void onTimeOut() {
	}

	public void cancel() {
		this.timer.cancel();
	}
}
