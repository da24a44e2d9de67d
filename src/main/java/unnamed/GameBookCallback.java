/*
 * Wraps a request callback so a successful booking response first sets the game's booked value,
 * then forwards the response or timeout to the wrapped callback when one was given.
 */
package unnamed;

import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.module.game.GameModule;

public class GameBookCallback implements RequestManager.RequestCallback {
    final RequestManager.RequestCallback callback;

    final JDb.JGameInfo gameInfo;

    final GameModule gameModule;

    public GameBookCallback(GameModule _module, JDb.JGameInfo gi, RequestManager.RequestCallback callback) {
        this.gameModule = _module;
        this.gameInfo = gi;
        this.callback = callback;
    }

    @Override
    public void onRespond(Response response) {
        // A failed response leaves the game info unchanged but is still forwarded.
        if (response.getBody().result.success) {
            this.gameInfo.setValue("booked", true);
        }
        if (this.callback != null) {
            this.callback.onRespond(response);
        }
    }

    @Override
    public void onTimeOut(Response response) {
        if (this.callback != null) {
            this.callback.onTimeOut(response);
        }
    }
}
