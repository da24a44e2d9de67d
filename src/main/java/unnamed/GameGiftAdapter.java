/*
 * Binds one game's gift list to MainGiftListItem rows and asks for more of that game's gifts when
 * the list needs another page. hasMore needs the item list to be a KvoPagedList, and loadMore
 * fetches only when isLoggedOnline() is true.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.gift.view.GameGiftActivity;
import com.duowan.gaga.ui.gift.view.MainGiftListItem;

public class GameGiftAdapter extends LoadMoreAdapter<JDb.JGiftInfo> {
    final GameGiftActivity activity;

    public GameGiftAdapter(GameGiftActivity activity, Context context, Class... contentViewTypes) {
        super(context, contentViewTypes);
        this.activity = activity;
    }

    @Override
    protected void bindContentView(View contentView, int position) {
        ((MainGiftListItem) contentView).update(this.getItem(position), null);
    }

    @Override
    public boolean hasMore() {
        // Zero raw items returns false first, so the KvoPagedList cast runs only on a non-empty
        // list.
        return ((getRawCount() != 0) && ((KvoPagedList) getItems()).hasMore());
    }

    @Override
    public void loadMore() {
        if (Ln.isLoggedOnline()) {
            // The game id comes from the owning activity's mGameId. The callback is null, so this
            // adapter gets no direct notice when the request finishes.
            LogTags.gameTag.getHandlerAs(ModuleCallbacks.GameCallbacks.class).requestUserGameGifts(activity.mGameId, null);
        }
    }
}
