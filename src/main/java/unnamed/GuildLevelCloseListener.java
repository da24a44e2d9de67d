/*
 * Click handler that closes the guild level screen by finishing its activity, with nothing saved
 * first.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guild.GuildLevelActivity;

public class GuildLevelCloseListener
    implements android.view.View.OnClickListener
{

    final GuildLevelActivity activity;

    public GuildLevelCloseListener(GuildLevelActivity guildlevelactivity)
    {
        activity = guildlevelactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
