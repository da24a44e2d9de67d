package unnamed;

/**
 * Thin static entry points that send the object to EventCenter's debug or error output.
 */
public class LogHelper {
    public static final void logDebug(Object obj) {
        EventCenter.debug(obj);
    }

    public static final void logError(Object obj) {
        EventCenter.error(obj);
    }
}
