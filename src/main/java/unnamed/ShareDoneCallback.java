/*
 * After a share completes on any target, it refreshes the gift summary for the sharing activity's
 * gift, ignoring the response.
 */
package unnamed;

class ShareDoneCallback implements ShareDoneCallback2 {
    final LotteryShareCallback owner;

    ShareDoneCallback(LotteryShareCallback host) {
        this.owner = host;
    }

    @Override
    public void onShareDone(ShareUtils.ShareTarget shareTarget) {
        GiftApi.requestGiftSummary(this.owner.activity.mGiftInfo.giftid, null);
    }
}
