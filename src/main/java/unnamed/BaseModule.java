/*
 * Base for modules that keep a name, a registry of child modules and a registry of named data,
 * both keyed by name, and that publish events through an EventCenter dispatcher. Registering a
 * child module or adding a data item is announced as an E_Register or E_AddData event only when
 * LongBitUtils.containsAll(flags, 2L) holds, and flags starts at 0. Static helpers post, delay and
 * remove runnables on a Handler bound to the main looper.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class BaseModule {
    /**
     * Starts as EventCenter.DEFAULT_DISPATCHER; setEventDispatcher replaces it for every later
     * notifyEvent call.
     */
    protected EventCenter.Dispatcher eventDispatcher;
    protected String name;
    protected HashMap<String, BaseModule> modules;
    protected HashMap<String, NamedModule> dataMap;
    protected long flags;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Captured once, when the class loads, from the main looper's thread.
     */
    public static long mainThreadId = Looper.getMainLooper().getThread().getId();
    /**
     * Null until it is assigned from outside this class; GameListReporter reads it to reach the
     * package manager.
     */
    public static Application application = null;

    public BaseModule() {
        this.eventDispatcher = EventCenter.DEFAULT_DISPATCHER;
        this.name = "Module";
        this.modules = new HashMap<>();
        this.dataMap = new HashMap<>();
        this.flags = 0L;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void registerModule(BaseModule module) {
        // The duplicate-name check and the put happen under the modules lock, so two registrations
        // that both go through this method cannot both pass the check.
        synchronized(this.modules) {
            Preconditions.check(!this.modules.containsKey(module.getName()));
            this.modules.put(module.getName(), module);
        }

        if(LongBitUtils.containsAll(this.flags, 2L)) {
            this.notifyEvent("E_Register", module);
        }

    }

    public BaseModule getModule(String moduleName) {
        return this.modules.get(moduleName);
    }

    public void addData(NamedModule data) {
        Preconditions.check(!this.dataMap.containsKey(data.getName()));
        this.dataMap.put(data.getName(), data);
        // The data item receives a back-reference to this module only after it is stored in
        // dataMap.
        data.setModule(this);
        if(LongBitUtils.containsAll(this.flags, 2L)) {
            this.notifyEvent("E_AddData", data);
        }

    }

    public NamedModule getData(String dataName) {
        return this.dataMap.get(dataName);
    }

    public void postEvent(Object event, Object... args) {
        this.notifyEvent(event, args);
    }

    /**
     * postEvent notifies synchronously on the caller's thread, whereas this wraps the call in a
     * MethodInvokeTask and hands it to DebugFlags.runAsync.
     */
    public void postEventAsync(Object event, Object... args) {
        DebugFlags.runAsync(new MethodInvokeTask(this, event, args));
    }

    public static void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postToMainDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeFromMain(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public void notifyEvent(Object event, Object... args) {
        // The EventArgs carries this module as the source, together with the event and its args.
        EventCenter.EventArgs eventArgs = EventCenter.EventArgs.obtain(this, event, args);
        this.eventDispatcher.notifyEvent(eventArgs);
    }

    public void setEventDispatcher(EventCenter.Dispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    public EventCenter.Dispatcher getEventDispatcher() {
        return this.eventDispatcher;
    }
}
