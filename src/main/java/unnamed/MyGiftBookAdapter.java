/*
 * Binds booked-game records to GameGiftBookListItem rows in MyGiftBookActivty. When more pages
 * exist, it requests more gifts with the activity's mHandler as the callback.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.ui.gift.MyGiftBookActivty;
import com.duowan.gaga.ui.gift.view.GameGiftBookListItem;

import protocol.UserGameBookedRecord;

public class MyGiftBookAdapter  extends LoadMoreAdapter<UserGameBookedRecord> {
    final MyGiftBookActivty activity;

    public MyGiftBookAdapter(MyGiftBookActivty activity, Context context, Class... contentViewTypes) {
        super(context, contentViewTypes);
        this.activity = activity;
    }

    @Override
    protected void bindContentView(View contentView, int position) {
        ((GameGiftBookListItem) contentView).update(getItem(position));
    }

    @Override
    public boolean hasMore() {
        // An empty adapter returns false without casting its items to KvoPagedList.
        return ((getRawCount() != 0) && ((KvoPagedList) getItems()).hasMore());
    }

    @Override
    public void loadMore() {
        // No login check is made before this request.
        GiftApi.requestAllGifts(activity.mHandler);
    }

}
