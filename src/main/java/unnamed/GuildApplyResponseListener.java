package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.dialog.ApplyGuildDialog;

import protocol.GroupApplyRes;

/**
 * Receives the guild application's reply or timeout and wraps each in a runnable, which it passes
 * to Ln.postOnThread with the MainThread value; the dialog is held for those runnables.
 */
public class GuildApplyResponseListener implements GroupState.ApplyListener {
    final ApplyGuildDialog dialog;

    public GuildApplyResponseListener(ApplyGuildDialog dialog) {
        this.dialog = dialog;
    }

    public void onApplyRespond(GroupApplyRes result) {
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new GuildApplyRespondRunnable(this, result));
    }

    public void onApplyTimeout() {
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new GuildApplyTimeoutRunnable(this));
    }
}
