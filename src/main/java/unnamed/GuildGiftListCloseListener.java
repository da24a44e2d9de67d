/*
 * Click handler that closes the guild gift list screen by finishing its activity, with no
 * confirmation and nothing saved.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.GuildGiftListActivity;

public class GuildGiftListCloseListener
    implements android.view.View.OnClickListener
{

    final GuildGiftListActivity activity;

    public GuildGiftListCloseListener(GuildGiftListActivity guildgiftlistactivity)
    {
        activity = guildgiftlistactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
