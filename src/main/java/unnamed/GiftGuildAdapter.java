/*
 * Binds the guild fragment's gifts to MainGiftListItem rows. When more pages exist and
 * isLoggedOnline() is true, it requests the next batch of gifts.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.gift.view.MainGiftListItem;

class GiftGuildAdapter extends LoadMoreAdapter<JDb.JGiftInfo> {
    final GiftGuildFragment fragment;

    GiftGuildAdapter(GiftGuildFragment fragment, Context context, Class... contentViewTypes) {
        super(context, contentViewTypes);
        this.fragment = fragment;
    }

    @Override
    protected void bindContentView(View contentView, int position) {
        ((MainGiftListItem) contentView).update(this.getItem(position), null);
    }

    @Override
    public boolean hasMore() {
        // Zero raw items returns false first, so the KvoPagedList cast is reached only with a
        // non-empty list.
        return ((getRawCount() != 0) && ((KvoPagedList) getItems()).hasMore());
    }

    @Override
    public void loadMore() {
        if (Ln.isLoggedOnline()) {
            // No callback is passed, so new pages reach the list only through the data the
            // fragment observes.
            GiftApi.requestMoreGifts(null);
        }
    }
}
