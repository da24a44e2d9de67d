/*
 * Ends the message list's pull-up refresh once the older-messages search answers or times out. A
 * timeout is also logged.
 */
package unnamed;

import com.duowan.gaga.ui.guild.GuildGroupMsgActivity;

class GuildGroupMsgNextPageCallback
    implements RequestManager.RequestCallback
{
    final GuildGroupMsgRefreshListener parent;

    GuildGroupMsgNextPageCallback(GuildGroupMsgRefreshListener guildgroupmsgrefreshlistener)
    {
        parent = guildgroupmsgrefreshlistener;
    }

    @Override
    public void onTimeOut(Response response)
    {
        Logger.e(this, "syncGuildInformNextPage timeout");
        GuildGroupMsgActivity.getListView(parent.activity).onRefreshComplete();
    }

    @Override
    public void onRespond(Response response)
    {
        // Both paths call onRefreshComplete without a null check, so the activity's list view must
        // exist when the response arrives.
        GuildGroupMsgActivity.getListView(parent.activity).onRefreshComplete();
    }
}
