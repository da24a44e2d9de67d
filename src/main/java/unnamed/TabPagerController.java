/*
 * Contract for a tab indicator that follows a ViewPager's page changes and can attach to a pager,
 * optionally at a starting position.
 */
package unnamed;

import android.support.v4.view.ViewPager;

public interface TabPagerController extends ViewPager.OnPageChangeListener {

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

}
