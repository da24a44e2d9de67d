/*
 * Each run works out whether the app counts as active, meaning it is in the foreground or the
 * float window is running. Only when that result differs from GagaApp.initialized does it update
 * the flag, log the change and send the enter-foreground or enter-background event.
 */
package unnamed;

import com.duowan.gaga.GagaApp;
import com.duowan.gaga.ui.floatwindow.FloatWindowController;

public final class ForegroundWatcher implements Runnable {

    @Override
    public void run() {
        boolean shouldInit = GagaApp.isAppInForeground() || FloatWindowController.isRunning();
        if (shouldInit != GagaApp.initialized) {
            GagaApp.initialized = shouldInit;
            if (GagaApp.initialized) {
                Logger.info(null, "app enter foreground");
                TimedModule.sendEvent("E_App_EnterForeground");
            } else {
                Logger.info(null, "app enter background");
                TimedModule.sendEvent("E_App_EnterBackground");
            }
        }
    }
}
