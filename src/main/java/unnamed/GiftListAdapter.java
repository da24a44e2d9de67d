/*
 * Paged adapter for the gift tab. It binds each gift record into a UserGiftListItem row, and
 * loadMore asks the gift module for the next page.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.setting.userinfo.view.UserGiftListItem;

class GiftListAdapter extends LoadMoreAdapter<JDb.JUserGiftInfo> {

    final UserGiftFragment fragment;


    GiftListAdapter(UserGiftFragment fragment, Context context, Class... views)
    {
        super(context,views);
        this.fragment = fragment;
    }

    public boolean hasMore()
    {
        // An empty adapter reports no more pages without touching its items. Otherwise the items
        // are cast to KvoPagedList and its own page flag decides, so the cast fails if the data is
        // some other kind of list.
        return this.getRawCount() != 0 && ((KvoPagedList)this.getItems()).hasMore();
    }

    public void loadMore()
    {
        // Paging is only requested while logged in online; otherwise the call is dropped without a
        // message.
        if(Ln.isLoggedOnline())
        {
            // A null callback here means no reply handler ends a refresh spinner for paging.
            LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).loadMoreUserGiftList(null);
        }
    }

    protected void bindContentView(View view, int position)
    {
        UserGiftListItem item = (UserGiftListItem)view;
        item.update(this.getItem(position));
    }
}
