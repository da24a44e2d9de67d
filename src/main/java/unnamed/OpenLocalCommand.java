/*
 * Command that sets the session's localOpened flag to true and posts a debug toast;
 * CloseLocalCommand clears the flag again.
 */
package unnamed;

import android.content.Context;

class OpenLocalCommand implements Command {
    final Session session;

    OpenLocalCommand(Session session) {
        this.session = session;
    }

    @Override
    public Object execute(Session session, String[] args, Context context) {
        session.localOpened = true;
        ToastUtil.postDebugToast("OPEN LOCAL COMMAND SUCCESSFUL");
        return null;
    }
}
