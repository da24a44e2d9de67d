/*
 * Binds gift info records to GuildGiftListItem rows for one guild, reading the guild id from the
 * owning activity on every bind and load call.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.gift.view.GuildGiftListItem;
import com.duowan.gaga.ui.guild.GuildGiftListActivity;

public class GuildGiftListAdapter2 extends LoadMoreAdapter<JDb.JGiftInfo>
{

    final GuildGiftListActivity activity;

    public GuildGiftListAdapter2(GuildGiftListActivity guildgiftlistactivity, Context context, Class... aclass)
    {
        super(context, aclass);
        activity = guildgiftlistactivity;
    }

    @Override
    public boolean hasMore()
    {
        // An empty adapter reports no more pages. Otherwise the backing items are cast to
        // KvoPagedList and asked, so getItems must hold that type once rows exist.
        boolean flag = false;
        if(getRawCount() != 0)
            flag = ((KvoPagedList)getItems()).hasMore();
        return flag;
    }

    @Override
    public void loadMore()
    {
        if(Ln.isLoggedOnline())
            GiftApi.cancelGiftsByGroupId(GuildGiftListActivity.getGid(activity), null);
    }

    @Override
    protected void bindContentView(View view, int i)
    {
        ((GuildGiftListItem)view).update(getItem(i), GuildGiftListActivity.getGid(activity));
    }
}
