/*
 * Confirm button of the exit dialog. It shows a progress dialog on the owner activity, then asks
 * for the group mGid to be quit. GuildExitResultCallback closes the progress dialog and reports
 * the outcome.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.base.GActivity;
import com.duowan.gaga.ui.guild.view.GuildExitDialog;
import com.duowan.gagax.R;

public class GuildExitConfirmListener implements View.OnClickListener {
    final GuildExitDialog dialog;

    public GuildExitConfirmListener(GuildExitDialog guildExitDialog) {
        this.dialog = guildExitDialog;
    }

    @Override
    public void onClick(View v) {
        ((GActivity) this.dialog.getOwnerActivity()).getDialogManager().showCancelableProgressDialog(R.string.quiting_pelase_wait, null, false);
        LogTags.guildTag.getHandlerAs(ModuleCallbacks.GroupOperationCallbacks.class).quitGroup(Long.valueOf(this.dialog.mGid), new GuildExitResultCallback(this));
    }
}
