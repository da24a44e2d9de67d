/*
 * Handles the ad list response by handing its items to a database task through JDb.post; timeouts
 * are ignored.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.game.GameModule;
import com.squareup.wire.Wire;

import protocol.AdListRes;

public class AdListCallback implements RequestManager.RequestCallback {

    final GameModule gameModule;

    public AdListCallback(GameModule _module) {
        this.gameModule = _module;
    }

    @Override
    public void onRespond(Response response) {
        // Wire.get substitutes AdListRes.DEFAULT_ITEMS when the response carries no items list.
        JDb.post(new AdListUpdateTask(this, Wire.get(response.getBody().AdListRes.items, AdListRes.DEFAULT_ITEMS)));
    }

    @Override
    public void onTimeOut(Response response) {
    }
}
