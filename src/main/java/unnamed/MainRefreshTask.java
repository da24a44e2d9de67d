/*
 * Runnable that calls the activity's checkDayDayUp on whichever thread runs it.
 */
package unnamed;

import com.duowan.gaga.ui.MainActivity;

public class MainRefreshTask implements Runnable {

    final MainActivity activity;

    public MainRefreshTask(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkDayDayUp();
    }

}
