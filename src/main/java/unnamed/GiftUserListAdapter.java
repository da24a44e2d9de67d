/*
 * Paged adapter for the users holding a gift in one guild; each row is a GuildGiftMemberListItem
 * updated with its item and the activity's mGid.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.gift.GiftInfoUserListActivity;
import com.duowan.gaga.ui.gift.view.GuildGiftMemberListItem;

import protocol.GiftUserInfo;

public class GiftUserListAdapter extends LoadMoreAdapter<GiftUserInfo> {

    public GiftUserListAdapter(GiftInfoUserListActivity activity, Context context, Class... itemTypes) {
        super(context, itemTypes);
        this.activity = activity;
    }

    @Override
    public boolean hasMore() {
        // Returns false when getRawCount() is 0; otherwise the backing KvoPagedList answers,
        // reporting more while its total is -1 or larger than its size.
        return getRawCount() != 0 && ((KvoPagedList) getItems()).hasMore();
    }

    @Override
    public void loadMore() {
    	if(Ln.isLoggedOnline()) {
    		// Runs only when online and passes a null callback, so nothing here reacts to the
    		// reply.
    		GiftApi.cancelGiftsInGroup(activity.mGid, activity.mGiftId,null);
    	}
    }

    @Override
    protected void bindContentView(View itemView, int position) {
        ((GuildGiftMemberListItem) itemView).update(getItem(position),activity.mGid);
    }

    final GiftInfoUserListActivity activity;
}
