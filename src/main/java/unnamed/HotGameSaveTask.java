/*
 * Saves the whole in-memory hot game list to the local database; HotGameSearchTask schedules it on
 * the main thread after a first-page update.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.game.GameModule;

class HotGameSaveTask implements Runnable {
    final HotGameSearchTask task;

    HotGameSaveTask(HotGameSearchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Ln.getLocalDb().saveListHotGame_Full(GameModule.getGameStore(this.task.gameModule).hotGames);
    }
}
