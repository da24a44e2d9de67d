/*
 * Paged adapter for the guilds holding a gift on the gift info screen; each row is a
 * GiftGuildListItem updated with its JDb.JGroupInfo.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.gift.GiftInfoActivity;
import com.duowan.gaga.ui.gift.view.GiftGuildListItem;

public class GuildGiftListAdapter extends LoadMoreAdapter<JDb.JGroupInfo> {

    public GuildGiftListAdapter(GiftInfoActivity activity, Context context, Class... itemTypes) {
        super(context, itemTypes);
        this.activity = activity;
    }

    @Override
    public boolean hasMore() {
        // Returns false for an empty list; otherwise KvoPagedList answers, giving true while its
        // total is -1 or above its size.
        return getRawCount() != 0 && ((KvoPagedList) getItems()).hasMore();
    }

    @Override
    public void loadMore() {
    	if (Ln.isLoggedOnline()) {
    		// Runs only when online; GuildGiftListCallback ends the refresh state on both reply
    		// and timeout.
    		GiftApi.requestGiftOwners(activity.mGiftInfo.giftid,new GuildGiftListCallback(this));
    	}
    }

    @Override
    protected void bindContentView(View itemView, int position) {
       ((GiftGuildListItem) itemView).update(getItem(position));
    }

    final GiftInfoActivity activity;
}
