/*
 * Names a module node by a dotted path and holds the module handler bound to it; ROOT is the node
 * with path "." and name "root".
 */
package unnamed;

public class LoggerImpl implements Labeled {
    public static final LoggerImpl ROOT = new LoggerImpl();
    public String path;
    public String name;
    public BaseModule handler;

    @Override
    public String getLabel() {
        return name;
    }

    @Override
    public BaseModule getHandler() {
        return handler;
    }

    public LoggerImpl() {
        path = ".";
        name = "root";
        handler = null;
    }

    public LoggerImpl(String str) {
        path = str;
        name = simpleNameOf(path);
        handler = null;
    }

    /**
     * Binds only once: later calls are ignored while a handler is set. The module is given this
     * node's name and registered under path. baseModule must not be null.
     */
    public synchronized void setHandler(BaseModule baseModule) {
        if (handler == null) {
            handler = baseModule;
            handler.setName(name);
            TimedModule.register(baseModule, path);
        }
    }

    /**
     * Class.cast returns null when no handler is set and throws ClassCastException if the handler
     * is of another type.
     */
    public <T> T getHandlerAs(Class<T> cls) {
        return cls.cast(handler);
    }

    // Part after the last '.' (46).
    public static final String simpleNameOf(String str) {
        // For example "a.b.c" gives "c"; with no dot, lastIndexOf gives -1, so the whole string is
        // kept.
        return str.substring(str.lastIndexOf(46) + 1);
    }
}
