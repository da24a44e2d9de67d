/*
 * Runs the ad collector inside a local database transaction and stores the records it returns as
 * the game store's ADList, replacing the previous value.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.game.GameModule;

import java.util.List;

class AdListUpdateTask implements Runnable {
    final AdListCallback callback;

    final List items;

    AdListUpdateTask(AdListCallback callback, List items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void run() {
        GameModule.getGameStore(this.callback.gameModule).ADList.set(Ln.getLocalDb().callTransaction(new AdListCollector(this)));
    }
}
