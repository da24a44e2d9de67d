/*
 * Runnable that shows the sign-over dialog over the app's current foreground activity, using the
 * response's numAtMost value, and schedules its dismissal.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.duowan.gaga.GagaApp;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.guild.view.GuildSignOverDialog;

import protocol.UserCheckInGroupNumRes;

class GuildSignOverTask implements Runnable {
    final CheckInCallback owner;
    final UserCheckInGroupNumRes checkInRes;

    GuildSignOverTask(CheckInCallback owner, UserCheckInGroupNumRes checkInRes) {
        this.owner = owner;
        this.checkInRes = checkInRes;
    }

    @Override
    public void run() {
        // The fragment chain is followed only to reach the app object and its current activity;
        // with no current activity, nothing is shown.
        Activity currentActivity = ((GagaApp) owner.owner.owner.getGActivity().getApplicationContext()).getCurrentActivity();
        if (currentActivity != null) {
            Dialog overDialog = new GuildSignOverDialog(currentActivity, checkInRes.numAtMost);
            overDialog.show();
            // DismissDialogTask runs on the main thread after 1000 ms and rechecks the dialog and
            // activity first.
            Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new DismissDialogTask(this, overDialog, currentActivity), 1000L);
        }
    }
}
