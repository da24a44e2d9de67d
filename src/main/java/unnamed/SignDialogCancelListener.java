/*
 * Click handler that dismisses the sign dialog it was built with, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildSignDialog;

public class SignDialogCancelListener
    implements android.view.View.OnClickListener
{

    final GuildSignDialog dialog;

    public SignDialogCancelListener(GuildSignDialog guildsigndialog)
    {
        dialog = guildsigndialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
