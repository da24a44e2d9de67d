/*
 * Confirm button of the file delete dialog, which calls mListener.onDelete and then dismisses the
 * dialog.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildFileDeleteDialog;

public class GuildFileDeleteConfirmListener implements View.OnClickListener {
    final GuildFileDeleteDialog dialog;

    public GuildFileDeleteConfirmListener(GuildFileDeleteDialog guildFileDeleteDialog) {
        this.dialog = guildFileDeleteDialog;
    }

    @Override
    public void onClick(View v) {
        // With no mListener set, the click does nothing and the dialog stays open.
        if (this.dialog.mListener != null) {
            this.dialog.mListener.onDelete();
            this.dialog.dismiss();
        }
    }
}
