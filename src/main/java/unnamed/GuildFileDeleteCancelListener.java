/*
 * Cancel button of the file delete dialog, which dismisses it without calling the delete listener.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildFileDeleteDialog;

public class GuildFileDeleteCancelListener implements View.OnClickListener {
    final GuildFileDeleteDialog dialog;

    public GuildFileDeleteCancelListener(GuildFileDeleteDialog guildFileDeleteDialog) {
        this.dialog = guildFileDeleteDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
