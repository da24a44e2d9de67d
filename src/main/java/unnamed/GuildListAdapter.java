/*
 * Paged adapter for group infos that hands row binding and load-more back to the owning
 * BaseGuildListFragment.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

class GuildListAdapter extends LoadMoreAdapter<JDb.JGroupInfo> {

    final BaseGuildListFragment owner;

    GuildListAdapter(BaseGuildListFragment owner, Context context, Class... itemClasses) {
        super(context, itemClasses);
        this.owner = owner;
    }

    @Override
    public boolean hasMore() {
        // Casting getItems() to KvoPagedList assumes the adapter's data is paged; an empty list never
        // reports more.
        return getRawCount() != 0 && ((KvoPagedList) getItems()).hasMore();
    }

    @Override
    public void loadMore() {
        // Load-more goes to the fragment's cancelData hook only when Ln.isLoggedOnline() returns
        // true; otherwise the call does nothing.
        if (Ln.isLoggedOnline()) {
            owner.cancelData();
        }
    }

    @Override
    protected void bindContentView(View view, int position) {
        owner.bindItemView(view, position);
    }
}
