package unnamed;

import com.duowan.gaga.ui.dialog.ApplyGuildDialog;
import com.duowan.gagax.R;

/**
 * Timeout path for a guild application: hides the host activity's progress dialog when the host is
 * still set, then shows a send-failed toast without closing the dialog.
 */
class GuildApplyTimeoutRunnable implements Runnable {
    final GuildApplyResponseListener listener;

    GuildApplyTimeoutRunnable(GuildApplyResponseListener guildApplyListener) {
        this.listener = guildApplyListener;
    }

    public void run() {
        if (ApplyGuildDialog.getHostActivity(this.listener.dialog) != null) {
            ApplyGuildDialog.getHostActivity(this.listener.dialog).getDialogManager().dismissProgressDialog();
        }
        ToastUtil.showToastRes(R.string.apply_send_fail);
    }
}
