/*
 * Command that puts split[1] as key and split[2] as a string value into the stored session's
 * variables; other token counts are ignored.
 */
package unnamed;

import android.content.Context;

class PutVariableCommand implements Command {
    final Session session;

    PutVariableCommand(Session session) {
        this.session = session;
    }

    @Override
    public Object execute(Session thiz, String[] split, Context context) {
        if (split.length == 3) {
            session.variables.put(split[1], split[2]);
        }
        return null;
    }

}
