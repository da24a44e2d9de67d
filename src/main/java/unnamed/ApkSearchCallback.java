/*
 * Handles the reply to an APK search request: a response is handed to ApkSearchResultHandler to be
 * processed on Ln's StartupThread, and a timeout shows the download-URL failure toast.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.game.GameModule;
import com.duowan.gagax.R;

public class ApkSearchCallback implements RequestManager.RequestCallback {
   final GameModule gameModule;

   public ApkSearchCallback(final GameModule gameModule) {
      super();
      this.gameModule = gameModule;
   }

   @Override
   public void onRespond(Response response) {
      // The response is parsed on the StartupThread, not on the thread that delivered it.
      Ln.postOnThread(Ln.RunnbaleThread.StartupThread, new ApkSearchResultHandler(this, response));
   }

   @Override
   public void onTimeOut(Response response) {
      DownloadUtils.showToast(R.string.searching_apk_download_url_failed);
   }
}
