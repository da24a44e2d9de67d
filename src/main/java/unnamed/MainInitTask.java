/*
 * Deferred main-screen setup that builds the view pager first and then calls
 * registerReceiversImpl.
 */
package unnamed;

import com.duowan.gaga.ui.MainActivity;

public class MainInitTask implements Runnable {

    final MainActivity activity;

    public MainInitTask(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setupViewPager();
        activity.registerReceiversImpl();
    }

}
