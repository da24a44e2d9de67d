package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * Looks at text a user sends (feedback) for a debug command and runs it. A command is the text
 * "//" followed by a command name and its arguments, separated by spaces, e.g.
 * "//connect 10.0.2.2 18687". Names: login, account, connect, default, test, official, put,
 * httpd, openlocal, closelocal, proto; modules add their own with register() (the push module's
 * sessionchange).
 */
public class ContentChecker {
    /**
     * Text must begin with these two characters once trimmed; "/ /login" is not a command.
     */
    static final String PREFIX = "//";

    private static ContentChecker instance;

    private final Session defaultSession = new Session();
    private final HashMap<String, Command> commands = new HashMap<String, Command>();

    private ContentChecker() {
        commands.put("login", new LoginCommand());
        commands.put("account", new LoginAccountCommand());
        commands.put("connect", new ConnectServerCommand());
        commands.put("default", new DefaultServerCommand());
        commands.put("test", new TestServerCommand());
        commands.put("official", new OfficialServerCommand());
        commands.put("put", new PutVariableCommand(defaultSession));
        commands.put("httpd", new HttpServerStartCommand());
        commands.put("openlocal", new OpenLocalCommand(defaultSession));
        commands.put("closelocal", new CloseLocalCommand(defaultSession));
        commands.put("proto", new ProtoRequestCommand());
    }

    /**
     * The checker is made on first use, under the class lock, so only one is ever made.
     */
    public static synchronized ContentChecker getInstance() {
        if (instance == null) {
            instance = new ContentChecker();
        }
        return instance;
    }

    /**
     * Adds a command under its name, replacing any of the same name.
     */
    public synchronized void register(String name, Command command) {
        commands.put(name, command);
    }

    /**
     * Runs the command the text holds, in the given session or, when it is null, in the one this
     * checker keeps.
     *
     * @return true when the text was a known command and has been run, so it is not to be sent
     */
    public synchronized boolean check(String text, Context context, Session session) {
        // The text must not be null.
        String trimmed = text.trim();
        if (!trimmed.startsWith(PREFIX)) {
            return false;
        }
        // Trimming after the prefix lets "// login" work too. The name lands at index 0 and the
        // arguments from index 1; a bare "//" gives [""], which matches no name.
        String[] split = trimmed.substring(PREFIX.length()).trim().split("\\s+");
        // Names match exactly, case included.
        Command command = commands.get(split[0]);
        if (command == null) {
            return false;
        }
        // The whole split, name first, is passed on.
        command.execute(session != null ? session : defaultSession, split, context);
        return true;
    }
}
