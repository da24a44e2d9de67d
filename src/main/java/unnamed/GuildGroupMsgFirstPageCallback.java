/*
 * Ends the message list's pull-down refresh once the latest-messages search answers or times out.
 * A timeout is also logged.
 */
package unnamed;

import com.duowan.gaga.ui.guild.GuildGroupMsgActivity;

class GuildGroupMsgFirstPageCallback
    implements RequestManager.RequestCallback
{
    final GuildGroupMsgRefreshListener parent;

    GuildGroupMsgFirstPageCallback(GuildGroupMsgRefreshListener guildgroupmsgrefreshlistener)
    {
        parent = guildgroupmsgrefreshlistener;
    }

    @Override
    public void onTimeOut(Response response)
    {
        Logger.e(this, "syncGuildInformFirstPage timeout");
        // The list view is used without a null check, so it must exist when either callback runs.
        GuildGroupMsgActivity.getListView(parent.activity).onRefreshComplete();
    }

    @Override
    public void onRespond(Response response)
    {
        GuildGroupMsgActivity.getListView(parent.activity).onRefreshComplete();
    }
}
