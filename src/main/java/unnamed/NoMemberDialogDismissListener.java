/*
 * Click handler that dismisses the no-member dialog it was built with, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildNoMemberDialog;

public class NoMemberDialogDismissListener
    implements android.view.View.OnClickListener
{

    final GuildNoMemberDialog dialog;

    public NoMemberDialogDismissListener(GuildNoMemberDialog guildnomemberdialog)
    {
        dialog = guildnomemberdialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
