/*
 * When the sign dialog is dismissed, sets the activity it holds to null, so the dialog keeps no
 * activity reference once closed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.duowan.gaga.ui.guild.view.GuildSignDialog;

public class SignDialogDismissHandler
    implements android.content.DialogInterface.OnDismissListener
{

    final GuildSignDialog dialog;

    public SignDialogDismissHandler(GuildSignDialog guildsigndialog)
    {
        dialog = guildsigndialog;
    }

    public void onDismiss(DialogInterface dialoginterface)
    {
        GuildSignDialog.setActivity(dialog, (Activity)null);
    }
}
