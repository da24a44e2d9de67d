package unnamed;

import java.util.HashMap;

/**
 * The debug console's commands by name, all sharing one Session.
 */
public class SessionBroadcaster {
    private static final SessionBroadcaster instance = new SessionBroadcaster();

    private final HashMap<String, Command> commands = new HashMap<String, Command>();

    public static SessionBroadcaster getInstance() {
        return instance;
    }

    public synchronized void register(String name, Command command) {
        // A later command under the same name replaces the earlier one.
        commands.put(name, command);
    }
}
