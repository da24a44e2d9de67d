/*
 * Receives a guild's gift statistics and stores them under "groupGiftStats" in
 * DataCaches.GroupState for the activity's mGid; an unsuccessful reply is ignored and a timeout is
 * only logged.
 */
package unnamed;

import com.duowan.gaga.ui.gift.GiftInfoUserListActivity;
import com.squareup.wire.Wire;

import java.util.List;

import protocol.GroupGiftStat;
import protocol.GroupGiftStatListRes;

public class GroupGiftStatCallback implements RequestManager.RequestCallback {
    public GroupGiftStatCallback(GiftInfoUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespond(Response response) {
        GroupGiftStatListRes body = response.getBody().GroupGiftStatListRes;
        if (body.result.success) {
            // Wire.get falls back to DEFAULT_GIFTSTATS when giftStats is null, so the cache gets
            // that default rather than null.
            List<GroupGiftStat> stats = Wire.get(body.giftStats, GroupGiftStatListRes.DEFAULT_GIFTSTATS);
            DataCaches.GroupState.ofGid(activity.mGid).setValue("groupGiftStats", stats);
        }
    }

    @Override
    public void onTimeOut(Response response) {
        Logger.error(this,"fetch group_gift_stat timeout");
    }

    final GiftInfoUserListActivity activity;
}
