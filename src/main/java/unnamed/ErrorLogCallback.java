/*
 * Wraps an optional request callback for GiftModule: responses pass straight through, while a
 * timeout first shows a toast through ToastUtil and is then forwarded. Nothing is forwarded when
 * the wrapped callback is null.
 */
package unnamed;

class ErrorLogCallback implements RequestManager.RequestCallback {
   final GiftModule outer;
   final RequestManager.RequestCallback callback;

   ErrorLogCallback(GiftModule outer, RequestManager.RequestCallback callback) {
      super();
      this.outer = outer;
      this.callback = callback;
   }

   @Override
   public void onRespond(Response response) {
      if(this.callback != null) {
         this.callback.onRespond(response);
      }

   }

   @Override
   public void onTimeOut(Response response) {
      ToastUtil.showToast("");
      if(this.callback != null) {
         this.callback.onTimeOut(response);
      }

   }
}
