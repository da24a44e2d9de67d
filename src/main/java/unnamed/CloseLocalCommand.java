/*
 * Command that sets the session's localOpened flag to false and posts a debug toast, reversing
 * OpenLocalCommand.
 */
package unnamed;

import android.content.Context;

class CloseLocalCommand implements Command {
    final Session session;

    CloseLocalCommand(Session session) {
        this.session = session;
    }

    @Override
    public Object execute(Session session, String[] args, Context context) {
        // Writes to the session passed to execute, not the one stored by the constructor.
        session.localOpened = false;
        ToastUtil.postDebugToast("CLOSE LOCAL COMMAND SUCCESSFUL");
        return null;
    }
}
