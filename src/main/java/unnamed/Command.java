package unnamed;

import android.content.Context;

/**
 * One debug command of ContentChecker. split holds the command's words, its name first.
 */
interface Command {
    /**
     * Returns the command's result. split[0] is the command name.
     */
    Object execute(Session session, String[] split, Context context);
}
