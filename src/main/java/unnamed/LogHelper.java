package unnamed;

/**
 * Thin static entry points that register the object's event handlers with EventCenter, or drop
 * them.
 */
public class LogHelper {
    public static final void logDebug(Object obj) {
        EventCenter.register(obj);
    }

    public static final void logError(Object obj) {
        EventCenter.unregister(obj);
    }
}
