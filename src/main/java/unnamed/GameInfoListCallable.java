/*
 * A Callable that converts every game in a search response into a JGameInfo record backed by the
 * local database and returns them in a new list. Unlike ApkSearchResultHandler, it keeps games
 * that have no download URL, and it does not touch the game store.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.game.GameModule;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import protocol.GameInfo;
import protocol.GameSearchRes;

public class GameInfoListCallable implements Callable<ArrayList<JDb.JGameInfo>> {
   final GameModule gameModule;
   final Response response;

   public GameInfoListCallable(final GameModule gameModule, Response response) {
      super();
      this.gameModule = gameModule;
      this.response = response;
   }

   @Override
   public ArrayList<JDb.JGameInfo> call() throws Exception {
      return this.getGameInfos();
   }

   public ArrayList<JDb.JGameInfo> getGameInfos() throws Exception {
      ArrayList<JDb.JGameInfo> gameInfos = new ArrayList<>();

      // When the games field is null, Wire.get falls back to GameSearchRes.DEFAULT_GAMES.
      for (GameInfo info : Wire.get(this.response.body.gameSearchRes.games, GameSearchRes.DEFAULT_GAMES)) {
         gameInfos.add(JDb.JGameInfo.gameInfo(Ln.getLocalDb(), info));
      }

      return gameInfos;
   }
}
