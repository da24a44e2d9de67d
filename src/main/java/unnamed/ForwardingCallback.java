/*
 * Wraps an optional RequestCallback for GameModule requests: responses and timeouts are passed
 * straight to it unchanged. When the wrapped callback is null, each outcome is dropped without any
 * effect.
 */
package unnamed;

import com.duowan.gaga.module.game.GameModule;

public class ForwardingCallback implements RequestManager.RequestCallback {
   final GameModule gameModule;
   final RequestManager.RequestCallback callback;

   public ForwardingCallback(final GameModule gameModule, final RequestManager.RequestCallback callback) {
      super();
      this.gameModule = gameModule;
      this.callback = callback;
   }

   @Override
   public void onTimeOut(final Response response) {
      if(this.callback != null) {
         this.callback.onTimeOut(response);
      }

   }

   @Override
   public void onRespond(final Response response) {
      if(this.callback != null) {
         this.callback.onRespond(response);
      }

   }
}
