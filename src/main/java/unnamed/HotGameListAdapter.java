/*
 * Hot-game list adapter with paging. Each row is a HotGameListItem filled from a JGameInfo.
 * loadMore asks the game handler for the next page of hot games.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.game.view.HotGameListItem;

class HotGameListAdapter extends LoadMoreAdapter<JDb.JGameInfo> {

    final MainGameFragment fragment;

    HotGameListAdapter(MainGameFragment fragment, Context context, Class... classes) {
        super(context, classes);
        this.fragment = fragment;
    }

    @Override
    public boolean hasMore() {
        // The short-circuit returns false for an empty list before getItems() is cast to
        // KvoPagedList; otherwise the paged list decides.
        return getRawCount() != 0 && ((KvoPagedList) getItems()).hasMore();
    }

    @Override
    public void loadMore() {
        // A null callback is passed, so nothing in this adapter reacts when the request finishes.
        LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).loadMoreHotGames((RequestManager.RequestCallback) null);
    }

    @Override
    protected void bindContentView(View convertView, int pos) {
        HotGameListItem item = (HotGameListItem) convertView;
        item.update(getItem(pos));
    }
}
