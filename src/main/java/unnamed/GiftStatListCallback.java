/*
 * Stores the group gift statistics reply in the guild's DataCaches.GroupState under
 * groupGiftStats, where the fragment's groupGiftStats listener renders it. A failed reply goes to
 * Ln.handleErrorCode, and a timeout is only logged.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.squareup.wire.Wire;

import java.util.List;

import protocol.GroupGiftStat;
import protocol.GroupGiftStatListRes;

class GiftStatListCallback implements RequestManager.RequestCallback {
    final GuildDetailFragment owner;

    GiftStatListCallback(GuildDetailFragment paramGuildDetailFragment) {
        owner = paramGuildDetailFragment;
    }


    @Override
    public void onRespond(Response paramProtocolResponse) {
        GroupGiftStatListRes giftStats = paramProtocolResponse.getBody().GroupGiftStatListRes;
        if (giftStats.result.success){
            // Wire.get substitutes DEFAULT_GIFTSTATS when the reply has no giftStats field, so a
            // missing field is stored as that default list.
            List<GroupGiftStat> stats = Wire.get(giftStats.giftStats, GroupGiftStatListRes.DEFAULT_GIFTSTATS);
            DataCaches.GroupState.ofGid(owner.guildId).setValue("groupGiftStats",stats);
        }else {
            Ln.handleErrorCode(GiftStatListCallback.this, giftStats.result.code);
        }
    }

    @Override
    public void onTimeOut(Response paramProtocolResponse) {
        Logger.e(this, "fetch group_gift_stat timeout");
    }
}
