/*
 * Wraps one Runnable with a Handler created on the constructing thread, so that thread needs a
 * Looper; the task can run at once on the caller's thread, be posted with a delay, or have its
 * pending posts removed.
 */
package unnamed;

import android.os.Handler;

public class DelayedRunnable {
    private Runnable task;
    private Handler handler;

    public DelayedRunnable(Runnable task) {
        this.task = task;
        handler = new Handler();
    }

    public void runNow() {
        task.run();
    }

    public void postDelayed(int ms) {
        handler.postDelayed(task, ms);
    }

    public void postDelayed(long ms) {
        handler.postDelayed(task, ms);
    }

    public void cancel() {
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }
}
