package unnamed;

import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Questions about the running build and thread, and the hand-off of work to a background thread.
 */
public class DebugFlags {
    private static Handler asyncHandler;

    /**
     * True for a debuggable build of the app.
     */
    public static boolean isDebug() {
        // Reports false until the application is set, so early checks are only logged.
        return BaseModule.application != null
                && (BaseModule.application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Queues the task on a background thread of its own, which runs tasks one at a time in the
     * order given and has a looper.
     */
    public static synchronized void runAsync(Runnable task) {
        // The thread is made on first use and never quit; every later task shares it.
        if (asyncHandler == null) {
            HandlerThread thread = new HandlerThread("Async Event Thread");
            thread.start();
            asyncHandler = new Handler(thread.getLooper());
        }
        asyncHandler.post(task);
    }
}
