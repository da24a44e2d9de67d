/*
 * Per-tab touch listener that moves the indicator's pager to this tab on a single-finger press and
 * reports when a tab is pressed again.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.duowan.gaga.ui.ViewPager.BaseTabPagerIndicator;

public class TabTouchListener implements View.OnTouchListener {

    final BaseTabPagerIndicator indicator;

    final int tabIndex;

    public TabTouchListener(final BaseTabPagerIndicator indicator, final int tabIndex) {
        this.indicator = indicator;
        this.tabIndex = tabIndex;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Multi-touch events and any action other than ACTION_DOWN return false, so only a
        // first-finger press selects a tab. The mask removes the pointer index bits from the
        // action.
        if (event.getPointerCount() > 1 || (event.getAction() & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_DOWN) {
            return false;
        }

        final int oldSelected = indicator.mViewPager.getCurrentItem();
        final int newSelected = tabIndex;
        indicator.mViewPager.setCurrentItem(newSelected);
        // oldSelected is read before setCurrentItem, so pressing the tab that is already current
        // fires onTabReselected.
        if (oldSelected == newSelected && indicator.mTabReselectedListener != null) {
            indicator.mTabReselectedListener.onTabReselected(newSelected);
        }

        return true;
    }

}
