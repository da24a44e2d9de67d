/*
 * Fills the logged-in user's game list with the given items only while it is still empty, so a
 * list that already holds games is left as it is.
 */
package unnamed;

import com.duowan.fw.kvo.KvoArray;
import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.game.GameModule;

import java.util.List;

public class GameListSetTask implements Runnable {
    final List games;
    final GameModule gameModule;

    public GameListSetTask(GameModule _module, List items) {
        this.gameModule = _module;
        this.games = items;
    }

    @Override
    public void run() {
        GameModuleData.GameListData lst = this.gameModule.getUserGameData(Ln.getLoginUid());
        if (lst.games.size() == 0) {
            KvoArray.set(lst, "games", lst.games, this.games);
        }
    }
}
