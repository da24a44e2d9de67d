/*
 * Moves the tab indicator to the view pager's current page and then tells that page's fragment it
 * has focus. It returns early while the indicator has no pager attached.
 */
package unnamed;

import com.duowan.gaga.ui.MainActivity;

public class PagerSyncTask implements Runnable {

    final MainActivity activity;

    public PagerSyncTask(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (null == activity.mIndicator.getViewPager()) {
            return;
        }

        activity.mIndicator.setCurrentItem(activity.mViewPager.getCurrentItem());

        MainPagerFragment fragment = activity.findFragment(activity.mViewPager.getCurrentItem());
        if (null != fragment) {
            fragment.dispatchGetFocus();
        }
    }

}
