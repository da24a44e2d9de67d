/*
 * Converts the games in a hot game search response into JGameInfo records and returns them; it
 * runs inside the local database transaction opened by HotGameSearchTask.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import protocol.GameInfo;
import protocol.GameSearchRes;

class HotGameCollector implements Callable<ArrayList<JDb.JGameInfo>> {
    final int index;
    final HotGameSearchTask task;

    HotGameCollector(HotGameSearchTask task, int index) {
        this.task = task;
        this.index = index;
    }

    @Override
    public ArrayList<JDb.JGameInfo> call() throws Exception {
        return collectHotGames();
    }

    public ArrayList<JDb.JGameInfo> collectHotGames() throws Exception {
        ArrayList<JDb.JGameInfo> ret = new ArrayList<>();
        for (GameInfo infoUI : Wire.get(this.task.response.body.gameSearchRes.games, GameSearchRes.DEFAULT_GAMES)) {
            JDb.JGameInfo gameInfo = JDb.JGameInfo.gameInfo(Ln.getLocalDb(), infoUI);
            ret.add(gameInfo);
            // Only pages after the first add each game to the stored hot list one by one, so index
            // 20 appends each game while index 0 appends none; for index 0 HotGameSearchTask
            // instead saves the full list afterwards.
            if (this.index != 0) {
                Ln.getLocalDb().addListHotGame(gameInfo);
            }
        }
        return ret;
    }
}
