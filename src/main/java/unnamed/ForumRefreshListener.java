/*
 * Ends a forum refresh request. The rotate animation stops at once in both cases, but after a
 * response loading is switched off only after the 800 delay given to Ln.runOnMainThreadDelayed,
 * while a timeout switches it off immediately.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.forum.ForumActivity;

public class ForumRefreshListener implements RequestManager.RequestCallback {
    final ForumActivity activity;

    public ForumRefreshListener(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRespond(Response response) {
        Ln.runOnMainThreadDelayed(new ForumRefreshDelayTask(this), 800L);
        ForumActivity.callStopRotateAnim(this.activity);
    }

    @Override
    public void onTimeOut(Response response) {
        ForumActivity.callSetLoading(this.activity, false);
        ForumActivity.callStopRotateAnim(this.activity);
    }
}
