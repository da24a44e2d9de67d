/*
 * Answers the group level property request by firing a groupGiftStats notification on the guild's
 * cached state, whatever the reply holds, so the fragment redraws its gift slots.
 */
package unnamed;

class GiftStatsRefreshCallback implements RequestManager.RequestCallback {
    final GuildDetailFragment owner;

    GiftStatsRefreshCallback(GuildDetailFragment paramGuildDetailFragment) {
        owner = paramGuildDetailFragment;
    }

    @Override
    public void onTimeOut(Response paramProtocolResponse) {
        Logger.e(this, "fetch guild_activedays timeout");
    }

    @Override
    public void onRespond(Response paramProtocolResponse) {
        DataCaches.GroupState.ofGid(owner.guildId).notifyKvoEvent("groupGiftStats");
    }
}
