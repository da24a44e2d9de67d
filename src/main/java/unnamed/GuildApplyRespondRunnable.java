/*
 * Applies a guild application reply to the apply-guild dialog. It first hides the host activity's
 * progress dialog, skipping that when the dismiss listener has already nulled the host. On success
 * it shows a sent toast, calls onApplying on the dialog's listener if one is set, and closes the
 * dialog; otherwise the result code goes to Ln.handleErrorCode.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.dialog.ApplyGuildDialog;
import com.duowan.gagax.R;

import protocol.GroupApplyRes;

class GuildApplyRespondRunnable implements Runnable {
    /**
     * Gives access to the apply-guild dialog held by the listener that created this runnable.
     */
    final GuildApplyResponseListener listener;
    final GroupApplyRes result;

    GuildApplyRespondRunnable(GuildApplyResponseListener guildApplyListener, GroupApplyRes groupApplyRes) {
        this.listener = guildApplyListener;
        this.result = groupApplyRes;
    }

    public void run() {
        if (ApplyGuildDialog.getHostActivity(this.listener.dialog) != null) {
            ApplyGuildDialog.getHostActivity(this.listener.dialog).getDialogManager().dismissProgressDialog();
        }
        if (this.result.result.success) {
            ToastUtil.showToastRes(R.string.apply_send_suc);
            if (ApplyGuildDialog.getListener(this.listener.dialog) != null) {
                ApplyGuildDialog.getListener(this.listener.dialog).onApplying();
            }
            this.listener.dialog.dismiss();
            return;
        }
        Ln.handleErrorCode(this, this.result.result.code);
    }
}
