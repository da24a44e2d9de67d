/*
 * Request callback on the guild level screen. It ignores responses and shows the
 * fetch_guild_activedays_timeout toast on timeout, and never touches the activity it holds.
 */
package unnamed;

import com.duowan.gaga.ui.guild.GuildLevelActivity;
import com.duowan.gagax.R;

public class GuildLevelTimeoutCallback
    implements RequestManager.RequestCallback
{

    final GuildLevelActivity activity;

    public GuildLevelTimeoutCallback(GuildLevelActivity guildlevelactivity)
    {
        activity = guildlevelactivity;
    }

    @Override
    public void onRespond(Response response)
    {
    }

    @Override
    public void onTimeOut(Response response)
    {
        ToastUtil.showToastRes(R.string.fetch_guild_activedays_timeout);
    }
}
