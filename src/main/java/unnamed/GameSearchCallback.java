/*
 * Wraps a request callback for a game search, keeping the keyword, start and limit so the module
 * can file the results before the wrapped callback sees the response; timeouts go straight
 * through.
 */
package unnamed;

import com.duowan.gaga.module.game.GameModule;

public class GameSearchCallback implements RequestManager.RequestCallback {
    final RequestManager.RequestCallback callback;
    final GameModule gameModule;
    final int limit;
    final String keyword;
    final int start;

    public GameSearchCallback(GameModule _module, RequestManager.RequestCallback _callback, String _keyword, int _start, int _limit) {
        this.gameModule = _module;
        this.callback = _callback;
        this.keyword = _keyword;
        this.start = _start;
        this.limit = _limit;
    }

    @Override
    public void onTimeOut(Response response) {
        if (this.callback != null) {
            this.callback.onTimeOut(response);
        }
    }

    @Override
    public void onRespond(Response response) {
        // Called for every response, whether or not it succeeded, and always before the wrapped
        // callback.
        this.gameModule.handleSearchResult(this.keyword, this.start, this.limit, response);
        if (this.callback != null) {
            this.callback.onRespond(response);
        }
    }
}
