/*
 * Ends the gift list's pull-to-refresh animation when the gift request answers or times out. A
 * timeout also shows a retry toast.
 */
package unnamed;

import com.duowan.gaga.ui.guild.GuildGiftListActivity;
import com.duowan.gagax.R;

class GuildGiftRefreshCallback
    implements RequestManager.RequestCallback
{
    final GuildGiftListRefreshListener parent;

    GuildGiftRefreshCallback(GuildGiftListRefreshListener guildgiftlistrefreshlistener)
    {
        parent = guildgiftlistrefreshlistener;
    }

    @Override
    public void onRespond(Response response)
    {
        // The list view can be null, so each path checks it before calling onRefreshComplete; with
        // no view, the call is skipped.
        if(GuildGiftListActivity.getListView(parent.activity) != null)
            GuildGiftListActivity.getListView(parent.activity).onRefreshComplete();
    }

    @Override
    public void onTimeOut(Response response)
    {
        ToastUtil.showToastRes(R.string.net_problem_please_retry);
        if(GuildGiftListActivity.getListView(parent.activity) != null)
            GuildGiftListActivity.getListView(parent.activity).onRefreshComplete();
    }
}
