/*
 * Paged adapter for the prop tab. It binds each virtual item into a UserPropListItem row, and
 * loadMore asks the module for the next page.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.setting.userinfo.view.UserPropListItem;

class PropListAdapter extends LoadMoreAdapter<JDb.JVirtualItem> {

    final PropFragment fragment;

    PropListAdapter(PropFragment fragment, Context context, Class... views)
    {
        super(context,views);
        this.fragment = fragment;
    }

    public boolean hasMore()
    {
        // An empty adapter reports no more pages. Otherwise the items are cast to KvoPagedList and
        // its page flag decides, so any other list type fails the cast.
        return this.getRawCount() != 0 && ((KvoPagedList)this.getItems()).hasMore();
    }

    public void loadMore()
    {
        // The next page is requested only while logged in online, with no callback; otherwise
        // nothing happens.
        if(Ln.isLoggedOnline())
        {
            LogTags.propTag.getHandlerAs(ModuleCallbacks.NoticeCallbacks.class).loadMoreUserVirtualItems(null);
        }
    }

    protected void bindContentView(View view, int position)
    {
        UserPropListItem item = (UserPropListItem)view;
        item.update(this.getItem(position));
    }
}
