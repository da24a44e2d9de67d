/*
 * Wraps an optional callback for the hot-games request: both outcomes are forwarded when the
 * wrapped callback is non-null. A response is then also passed to GameModule.onSyncHotGameResult.
 */
package unnamed;

import com.duowan.gaga.module.game.GameModule;

public class HotGameCallback implements RequestManager.RequestCallback {
   final GameModule gameModule;
   final RequestManager.RequestCallback callback;

   public HotGameCallback(final GameModule gameModule, final RequestManager.RequestCallback callback) {
      super();
      this.gameModule = gameModule;
      this.callback = callback;
   }

   @Override
   public void onRespond(final Response response) {
      if(this.callback != null) {
         this.callback.onRespond(response);
      }

      // This runs after the wrapped callback, so that callback sees the response before the module
      // processes it; it also runs when no callback was supplied.
      this.gameModule.onSyncHotGameResult(response);
   }

   @Override
   public void onTimeOut(final Response response) {
      if(this.callback != null) {
         this.callback.onTimeOut(response);
      }

   }
}
