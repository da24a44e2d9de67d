/*
 * Closes a GuildDonateDialog, first hiding the soft keyboard through the input method service.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.duowan.gaga.ui.guild.view.GuildDonateDialog;

public class GuildDonateDialogClickListener implements View.OnClickListener {
    final GuildDonateDialog dialog;

    public GuildDonateDialogClickListener(GuildDonateDialog guildDonateDialog) {
        this.dialog = guildDonateDialog;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager) this.dialog.getOwnerActivity().getSystemService("input_method")).hideSoftInputFromWindow(this.dialog.getWindow().getDecorView().getWindowToken(), 2);
        // The dialog is dismissed after the keyboard call, while its window is still attached and
        // its decor view still gives a token.
        this.dialog.dismiss();
    }
}
