/*
 * Runnable that, from whatever thread runs it, reposts a FloatTipsVisibilityTask onto the main
 * thread, because that task changes a view.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.MainActivity;

public class FloatTipsPoster implements Runnable {

    final MainActivity activity;

    public FloatTipsPoster(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Ln.postOnThread(Ln.RunnbaleThread.MainThread, new FloatTipsVisibilityTask(this));
    }

}
