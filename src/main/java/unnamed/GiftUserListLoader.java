/*
 * Runnable that calls GiftApi.requestGiftsByUser with the activity's mGiftId and mGid, read when
 * run, and answers to a TaoGiftCodeCallback built on this loader.
 */
package unnamed;

import com.duowan.gaga.ui.gift.GiftInfoUserListActivity;

public class GiftUserListLoader implements Runnable {
    public GiftUserListLoader(GiftInfoUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GiftApi.requestGiftsByUser(activity.mGiftId,activity.mGid,new TaoGiftCodeCallback(this));
    }

    final GiftInfoUserListActivity activity;
}
