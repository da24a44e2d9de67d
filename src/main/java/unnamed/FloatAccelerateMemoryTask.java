/*
 * Deferred task that measures memory after an accelerate action and shows the result on the float
 * view. It refills the MemoryInfo it was given from the ActivityManager, then reports the gap
 * between available memory and the baseline that was passed at construction.
 */
package unnamed;

import android.app.ActivityManager;

import com.duowan.gaga.ui.floatwindow.view.FloatAccelerateView;

public class FloatAccelerateMemoryTask implements Runnable {
        final FloatAccelerateView accelerateView;
        final ActivityManager activityManager;
        final ActivityManager.MemoryInfo memoryInfo;
        final long baselineTotalMem;

        public FloatAccelerateMemoryTask(FloatAccelerateView accelerateView, ActivityManager activityManager, ActivityManager.MemoryInfo memoryInfo, long baselineTotalMem) {
            this.accelerateView = accelerateView;
            this.activityManager = activityManager;
            this.memoryInfo = memoryInfo;
            this.baselineTotalMem = baselineTotalMem;
        }

        @Override
        public void run() {
            // Skipped once the view is detached, so no result is pushed to a removed view.
            if (!FloatAccelerateView.isDetached(accelerateView)) {
                activityManager.getMemoryInfo(memoryInfo);
                // Math.abs keeps the figure non-negative either way: a baseline of 500 with 650 or
                // 350 available both give 150.
                long released = Math.abs(memoryInfo.availMem - baselineTotalMem);
                FloatAccelerateView.showResult(accelerateView, released);
            }
        }
    }
