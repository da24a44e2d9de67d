/*
 * Turns a game search response into JGameInfo records for the games that carry a download URL and
 * appends them to the game store's to-be-downloaded list. When no game qualifies, the user gets
 * the search-failed toast instead.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.game.GameModule;
import com.duowan.gagax.R;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import protocol.GameInfo;
import protocol.GameSearchRes;

class ApkSearchResultHandler implements Runnable {
   final ApkSearchCallback parent;
   final Response response;

   ApkSearchResultHandler(final ApkSearchCallback parent, Response response) {
      super();
      this.parent = parent;
      this.response = response;
   }

   @Override
   public void run() {
      // Wire.get substitutes GameSearchRes.DEFAULT_GAMES when the response's games field is null.
      List<GameInfo> games = Wire.get(this.response.body.gameSearchRes.games, GameSearchRes.DEFAULT_GAMES);
      List<JDb.JGameInfo> gameInfos = new ArrayList<>();

      for (GameInfo info : games) {
         // Games with a blank apkUrl are skipped, so a response of three games where one has a
         // blank URL yields two records.
         if(!StringUtils.isBlank(info.apkUrl)) {
            gameInfos.add(JDb.JGameInfo.gameInfo(Ln.getLocalDb(), info));
         }
      }

      // An empty result, including the case where every game was skipped, falls through to the
      // failure toast.
      if(gameInfos.size() > 0) {
         GameModule.getGameStore(this.parent.gameModule).toBeDownloadedGamesArray.addAll(gameInfos);
      } else {
         DownloadUtils.showToast(R.string.searching_apk_download_url_failed);
      }

   }
}
