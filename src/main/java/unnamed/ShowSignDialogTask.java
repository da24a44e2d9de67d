/*
 * Shows the guild sign dialog over the app's current foreground activity, passing the detail
 * fragment's guild id, the sign day count and its signed flag. It attaches a listener that marks
 * the fragment signed.
 */
package unnamed;

import com.duowan.gaga.GagaApp;
import com.duowan.gaga.ui.guild.view.GuildSignDialog;

class ShowSignDialogTask implements Runnable {
    final CheckInCallback owner;
    final int signDays;

    ShowSignDialogTask(CheckInCallback owner, int signDays) {
        this.owner = owner;
        this.signDays = signDays;
    }

    @Override
    public void run() {
        GagaApp app = (GagaApp) owner.owner.owner.getGActivity().getApplicationContext();
        // With no foreground activity, the dialog is not shown.
        if (app.getCurrentActivity() != null) {
            new GuildSignDialog(app.getCurrentActivity(), owner.owner.owner.guildId, signDays, owner.owner.owner.signed)
                    .show(new SignSuccessListener(this));
        }
    }
}
