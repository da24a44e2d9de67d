/*
 * When the donate dialog is dismissed, clears its mActivity reference; the DialogInterface
 * parameter shadows the field of the same name and is not used.
 */
package unnamed;

import android.content.DialogInterface;

import com.duowan.gaga.ui.guild.view.GuildDonateDialog;

public class DonateDialogDismissListener implements android.content.DialogInterface.OnDismissListener {

    final GuildDonateDialog dialog;

    public DonateDialogDismissListener(GuildDonateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.mActivity = null;
    }
}
