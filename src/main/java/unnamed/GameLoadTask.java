/*
 * Asks the game module to load the local games, passing a no-op callback so the outcome is not
 * reported anywhere.
 */
package unnamed;

import com.duowan.gaga.module.game.GameModule;

public class GameLoadTask implements Runnable {

    final GameModule gameModule;

    public GameLoadTask(GameModule _module) {
        this.gameModule = _module;
    }

    @Override
    public void run() {
        this.gameModule.requestLocalGames(RequestManager.NO_OP_CALLBACK);
    }
}
