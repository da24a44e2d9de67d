/*
 * Cancel button of the exit dialog, which dismisses the dialog without sending any quit request.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildExitDialog;

public class GuildExitDialogCancelListener implements View.OnClickListener {
    final GuildExitDialog dialog;

    public GuildExitDialogCancelListener(GuildExitDialog guildExitDialog) {
        this.dialog = guildExitDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
