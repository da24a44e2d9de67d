/*
 * Binds game info records to UserGameListItem rows on the guild game list screen, and shows the
 * list as one fixed page.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.guild.GuildGameListActivity;
import com.duowan.gaga.ui.setting.userinfo.view.UserGameListItem;

public class GuildGameListAdapter extends LoadMoreAdapter<JDb.JGameInfo>
{

    final GuildGameListActivity activity;

    public GuildGameListAdapter(GuildGameListActivity guildgamelistactivity, Context context, Class... aclass)
    {
        super(context, aclass);
        activity = guildgamelistactivity;
    }

    @Override
    public boolean hasMore()
    {
        // Always false, so the base adapter never asks for another page; loadMore is left empty
        // for the same reason.
        return false;
    }

    @Override
    public void loadMore()
    {
    }

    @Override
    protected void bindContentView(View view, int i)
    {
        ((UserGameListItem)view).update(getItem(i));
    }
}
