/*
 * Paged list adapter for the lottery user records on the scratch screen. Each row is a
 * LotteryUserListItem updated with its record and the activity's current gift. Loading more
 * requests gift info through the activity's list handler.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.ui.gift.GiftScratchActivity;
import com.duowan.gaga.ui.gift.view.LotteryUserListItem;

import protocol.UserLotteryRecord;

public class GiftScratchAdapter extends LoadMoreAdapter<UserLotteryRecord> {
    final GiftScratchActivity activity;

    public GiftScratchAdapter(GiftScratchActivity activity, Context context, Class... clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    protected void bindContentView(View view, int position) {
        ((LotteryUserListItem) view).update(getItem(position), this.activity.mGiftInfo);
    }

    @Override
    public boolean hasMore() {
        // False while the list is empty; otherwise it defers to the paged list, so the items must
        // be a KvoPagedList.
        return getRawCount() != 0 && ((KvoPagedList) getItems()).hasMore();
    }

    @Override
    public void loadMore() {
        GiftApi.requestGiftInfo(this.activity.mGiftInfo.giftid, this.activity.mLotteryUserListHandler);
    }
}
