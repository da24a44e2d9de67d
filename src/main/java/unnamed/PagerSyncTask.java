package unnamed;

import com.duowan.gaga.ui.MainActivity;

public class PagerSyncTask implements Runnable {

    final MainActivity activity;

    public PagerSyncTask(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Stops when the indicator is not yet bound to a pager.
        if (null == MainActivity.getIndicator(activity).getViewPager()) {
            return;
        }

        MainActivity.getIndicator(activity).setCurrentItem(MainActivity.getViewPager(activity).getCurrentItem());

        // The fragment at the current page may not exist yet, so a null is skipped.
        MainPagerFragment fragment = MainActivity.getFragment(activity,
                MainActivity.getViewPager(activity).getCurrentItem());
        if (null != fragment) {
            fragment.dispatchGetFocus();
        }
    }

}
