/*
 * A wrapper for GiftModule that passes each response, together with its game id, to
 * handleLotteryRecords before forwarding it to the optional wrapped callback; timeouts are only
 * forwarded.
 */
package unnamed;

class ResultCallback implements RequestManager.RequestCallback {
   final GiftModule outer;
   final long gameId;
   final RequestManager.RequestCallback callback;

   ResultCallback(GiftModule outer, long gameId, RequestManager.RequestCallback callback) {
      super();
      this.outer = outer;
      this.gameId = gameId;
      this.callback = callback;
   }

   @Override
   public void onRespond(Response response) {
      // Records are handled first, so the wrapped callback runs after handleLotteryRecords has
      // returned.
      this.outer.handleLotteryRecords(this.gameId, response);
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
