/*
 * Click handler that closes the guild group message screen by finishing its activity, with nothing
 * saved or confirmed first.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.GuildGroupMsgActivity;

public class GuildGroupMsgCloseListener
    implements android.view.View.OnClickListener
{

    final GuildGroupMsgActivity activity;

    public GuildGroupMsgCloseListener(GuildGroupMsgActivity guildgroupmsgactivity)
    {
        activity = guildgroupmsgactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
