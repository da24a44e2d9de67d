/*
 * Runnable that closes a dialog when it runs, used as the delayed second step after a dialog has
 * been shown.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

class DismissDialogTask implements Runnable {
    final GuildSignOverTask owner;
    final Dialog dialog;
    final Activity activity;

    DismissDialogTask(GuildSignOverTask owner, Dialog dialog, Activity activity) {
        this.owner = owner;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Dismissal is skipped if the dialog is already gone or its activity is finishing, so a
        // late run does nothing.
        if (dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
