/*
 * On a lottery stat response, writes the remaining lottery tries and awards into the local gift
 * info for the stored game id, and the remaining gold coins into the logged-in user's record. It
 * then forwards the response to the optional wrapped callback; timeouts are only forwarded.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;

import protocol.UserLotteryGiftStatRes;

class LotteryStatCallback implements RequestManager.RequestCallback {
   final GiftModule outer;
   final long gameId;
   final RequestManager.RequestCallback callback;

   LotteryStatCallback(GiftModule outer, long gameId, RequestManager.RequestCallback callback) {
      super();
      this.outer = outer;
      this.gameId = gameId;
      this.callback = callback;
   }

   @Override
   public void onRespond(Response response) {
      UserLotteryGiftStatRes statRes = response.getBody().userLotteryGiftStatRes;
      // The query result is used without a null check, so gift info for this id must already exist
      // in the local database.
      JDb.JGiftInfo giftInfo = Ln.getLocalDb().queryGiftInfo(this.gameId);
      giftInfo.setValue("userLottertTryNum", statRes.leftTryNum);
      giftInfo.setValue("userLottertAwardNum", statRes.leftAwardNum);
      // The gold coin update happens before the wrapped callback runs, so that callback already
      // sees the new values.
      LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).getJUserInfo(Ln.getLoginUid(), true)
            .setValue("goldcoins", statRes.leftGoldCoin);
      if(this.callback != null) {
         this.callback.onRespond(response);
      }

   }

   @Override
   public void onTimeOut(Response response) {
      if(this.callback != null) {
         this.callback.onTimeOut(response);
      }

   }
}
