package unnamed;

import java.util.HashMap;

/**
 * State that debug commands keep between runs: named values, and whether local mode is on.
 */
public class Session {
    /**
     * Values kept by name between commands; a plain HashMap with no locking.
     */
    final HashMap<String, Object> variables = new HashMap<String, Object>();
    boolean localOpened;
}
