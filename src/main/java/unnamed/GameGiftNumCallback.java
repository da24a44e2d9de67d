/*
 * Copies per-group gift counts for one game from the response into each group's info and raises a
 * gamegiftnums change event for each group; timeouts are ignored.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.game.GameModule;

import protocol.GroupGiftNumStat;
import protocol.GroupGiftNumStatRes;

public class GameGiftNumCallback implements RequestManager.RequestCallback {
    final GameModule gameModule;

    public GameGiftNumCallback(GameModule _module) {
        this.gameModule = _module;
    }

    @Override
    public void onRespond(Response response) {
        GroupGiftNumStatRes res = response.getBody().groupGiftNumStatRes;
        // This game id is the key written into the gamegiftnums map of every group listed in
        // stats.
        long gameId = res.gameId.intValue();
        for (GroupGiftNumStat item : res.stats) {
            JDb.JGroupInfo info = JDb.JGroupInfo.groupInfoByGid(item.gid, null);
            info.gamegiftnums.put(gameId, item.num);
            info.notifyKvoEvent("gamegiftnums");
        }
    }

    @Override
    public void onTimeOut(Response response) {
    }
}
