/*
 * Adapter for the upcoming gift list. It binds each record to a GameGiftBookListItem row and
 * reports more data only when it holds items and the paged list allows more. Load-more goes
 * through GiftApi.requestGiftHistory with the fragment's refresh callback.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.ui.gift.view.GameGiftBookListItem;

import protocol.GameReservableRecord;

class UpcomingGiftAdapter extends LoadMoreAdapter<GameReservableRecord> {
    final UpcomingGiftFragment fragment;

    UpcomingGiftAdapter(UpcomingGiftFragment fragment, Context context,
            Class... viewTypes) {
        super(context, viewTypes);
        this.fragment = fragment;
    }

    @Override
    protected void bindContentView(View view, int position) {
        // The cast relies on GameGiftBookListItem being the only view type the fragment passes in.
        GameGiftBookListItem gameGiftBookListItem = (GameGiftBookListItem)view;
        gameGiftBookListItem.update(getItem(position));
    }

    @Override
    public boolean hasMore() {
        // An empty adapter reports no more before the cast, which assumes the items are a
        // KvoPagedList.
        return (getRawCount() != 0) && ((KvoPagedList)getItems()).hasMore();
    }

    @Override
    public void loadMore() {
        GiftApi.requestGiftHistory(fragment.refreshCallback);
    }
}
