/*
 * Marks app startup by sending E_StartBegin, pausing two seconds on whatever thread runs it, then
 * sending E_StartEnd. initModules posts it to the net thread.
 */
package unnamed;

final class StartupDelayTask implements Runnable {

    @Override
    public void run() {
        Logger.info(this, "Application Startup Begin");
        TimedModule.sendEvent("E_StartBegin");
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        TimedModule.sendEvent("E_StartEnd");
        Logger.info(this, "Application Startup End");
    }

}
