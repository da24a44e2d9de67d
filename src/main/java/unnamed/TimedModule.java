/*
 * Root module with a single static instance. Other modules are registered under it by dotted path,
 * and it drives periodic updates through a ModuleUpdateTimer started by init. The static sendEvent
 * and sendEventAsync forward events through this instance.
 */
package unnamed;

import android.app.Application;
import android.os.CountDownTimer;

public class TimedModule extends BaseModule {
    public static TimedModule INSTANCE = new TimedModule();
    static {
        // INSTANCE is declared above this block, so it is already built when it is set as the
        // logger handler.
        LoggerImpl.ROOT.setHandler(INSTANCE);
    }
    private CountDownTimer timer = null;
    public TimedModule() {
        super();
        name = "yy";
        // Long.MAX_VALUE as the total time makes the CountDownTimer tick every 10000 ms and, in
        // practice, never finish.
        timer = new ModuleUpdateTimer(this,Long.MAX_VALUE, 10000L);
    }
    public void startTimer() {
        if (timer != null) {
            notifyEvent("E_ModuleStart", new Object[0]);
            timer.start();
        }
    }
    public void init(Application application){
        this.application = application;
        startTimer();
    }

    public static BaseModule getModule2(String fullName) {
        // The first segment is skipped as the root: "a.b.c" resolves INSTANCE's child "b" and then
        // that module's child "c", giving null if any step is missing. A name with no dot returns
        // INSTANCE.
        String[] sub = fullName.split("\\.");
        if ( sub.length > 1 ) {
            BaseModule prev = INSTANCE;
            for(int i = 1; i < sub.length && prev != null; ++i) {
                prev = prev.getModule(sub[i]);
            }
            return prev;
        }
        return INSTANCE;
    }

    static public boolean register(BaseModule m, String to) {
        BaseModule args = getModule2(to);
        if ( args != null ) {
            args.registerModule(m);
            return true;
        }
        return false;
    }

    static public void sendEvent(Object event, Object... parameters) {
        INSTANCE.postEvent(event, parameters);
    }

    static public void sendEventAsync(Object event, Object... parameters) {
        INSTANCE.postEventAsync(event, parameters);
    }
}
