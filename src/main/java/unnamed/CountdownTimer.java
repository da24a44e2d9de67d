package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a task once after a delay, on a timer thread shared by all countdowns, unless cancelled
 * first.
 */
public class CountdownTimer {
    /**
     * A daemon thread, so pending countdowns never keep the process alive. All tasks run one after
     * another on it, so a slow task delays the others.
     */
    private static final Timer TIMER = new Timer("Countdown Timer", true);

    private final Runnable task;
    private TimerTask pending;

    public CountdownTimer(Runnable task) {
        this.task = task;
    }

    /**
     * Starts the countdown; a countdown already running is dropped first.
     */
    public synchronized void start(long delayMillis) {
        // Each countdown keeps at most one pending run.
        cancel();
        pending = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread, not the caller's.
                task.run();
            }
        };
        // A negative delay throws IllegalArgumentException.
        TIMER.schedule(pending, delayMillis);
    }

    public synchronized void cancel() {
        if (pending != null) {
            pending.cancel();
            pending = null;
        }
    }
}
