package unnamed;

import com.duowan.gaga.ui.guild.GuildGroupMsgActivity;

/**
 * Request callback for a guild message sync. It ignores every response and only logs an error on
 * timeout, leaving the UI unchanged.
 */
public class GuildGroupMsgSyncCallback
    implements RequestManager.RequestCallback
{

    final GuildGroupMsgActivity activity;

    public GuildGroupMsgSyncCallback(GuildGroupMsgActivity guildgroupmsgactivity)
    {
        activity = guildgroupmsgactivity;
    }

    @Override
    public void onRespond(Response response)
    {
    }

    @Override
    public void onTimeOut(Response response)
    {
        Logger.e(this, "syncGuildInformFirstPage timeout");
    }
}
