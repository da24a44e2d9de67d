/*
 * Binds lottery gifts to GiftLotteryListItem rows for GiftLotteryFragment. When more pages exist
 * and isLoggedOnline() is true, loadMore sends a banner request through the fragment's shared
 * requestCallback.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.gift.view.GiftLotteryListItem;

class GiftLotteryAdapter extends LoadMoreAdapter<JDb.JGiftInfo> {
    final GiftLotteryFragment fragment;

    GiftLotteryAdapter(GiftLotteryFragment fragment, Context context, Class... contentViewTypes) {
        super(context, contentViewTypes);
        this.fragment = fragment;
    }

    @Override
    protected void bindContentView(View contentView, int position) {
        ((GiftLotteryListItem) contentView).update(getItem(position));
    }

    @Override
    public boolean hasMore() {
        // A zero raw count returns false before the KvoPagedList cast is reached.
        return ((getRawCount() != 0) && ((KvoPagedList) getItems()).hasMore());
    }

    @Override
    public void loadMore() {
        if (Ln.isLoggedOnline()) {
            // Sharing the fragment's callback means load-more and pull-to-refresh requests end the
            // refresh indicator the same way.
            GiftApi.requestGiftBanner(fragment.requestCallback);
        }
    }
}
