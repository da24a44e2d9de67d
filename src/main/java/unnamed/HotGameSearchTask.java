/*
 * Handles a hot game search response: games are collected in a database transaction, merged into
 * the store's hot list at the response index with its total, and the first page triggers a full
 * save.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.game.GameModule;

import java.util.ArrayList;

public class HotGameSearchTask implements Runnable {
    final GameModule gameModule;
    final Response response;

    public HotGameSearchTask(GameModule _module, Response _response) {
        this.gameModule = _module;
        this.response = _response;
    }

    @Override
    public void run() {
        int index = this.response.body.gameSearchRes.index.intValue();
        int total = this.response.body.gameSearchRes.totalresults.intValue();
        ArrayList<JDb.JGameInfo> hotgames = Ln.getLocalDb().callTransaction(new HotGameCollector(this, index));
        GameModule.getGameStore(this.gameModule).hotGames.updateWithTotal(index, hotgames, Integer.valueOf(total));
        // The save is scheduled after updateWithTotal, so it writes a list that already holds the
        // first page.
        if (index == 0) {
            Ln.runOnMainThread(new HotGameSaveTask(this));
        }
    }
}
