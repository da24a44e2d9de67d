/*
 * On click, asks the guild manager for a check-in reward for the sign dialog's guild. The reply
 * goes to a SignResponseCallback, which reaches the dialog through this listener's field.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.view.GuildSignDialog;

public class SignButtonClickListener
    implements android.view.View.OnClickListener
{

    final GuildSignDialog dialog;

    public SignButtonClickListener(GuildSignDialog guildsigndialog)
    {
        dialog = guildsigndialog;
    }

    public void onClick(View view)
    {
        LogTags.guildTag.getHandlerAs(GroupManager.class).rewardCheckIn(GuildSignDialog.getGid(dialog), new SignResponseCallback(this));
    }
}
