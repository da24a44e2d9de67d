package unnamed;

/**
 * Assertions of debug builds: a failed check throws in a debuggable build and is only logged in
 * the app as shipped.
 */
public class DebugAssert {
    public static void check(boolean condition) {
        if (!condition) {
            IllegalStateException failed = new IllegalStateException("debug check failed");
            if (DebugFlags.isDebug()) {
                throw failed;
            }
            // Shipped builds go on after a failed check, so callers must still cope with the
            // condition.
            Logger.logException(DebugAssert.class, failed);
        }
    }
}
