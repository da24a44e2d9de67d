/*
 * Click handler for one guide tab: it moves the indicator's view pager to this tab. If that tab
 * was already current, it notifies the tab-reselected listener, when one is set.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.guide.GuideTabPagerIndicator;

public class GuideTabClickListener implements View.OnClickListener {

    final GuideTabPagerIndicator indicator;
    final int tabIndex;

    public GuideTabClickListener(GuideTabPagerIndicator indicator, int tabIndex) {
        this.indicator = indicator;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View view) {
        // The index is read before setCurrentScreen; reading it afterwards would always give
        // tabIndex and turn every click into a reselect.
        final int oldSelectedTabIndex = GuideTabPagerIndicator.getViewPager(indicator).getCurrentScreen();
        final int tabIndex = this.tabIndex;
        GuideTabPagerIndicator.getViewPager(indicator).setCurrentScreen(tabIndex, true);
        if ((oldSelectedTabIndex == tabIndex) && (indicator.mTabReselectedListener != null)) {
            indicator.mTabReselectedListener.onTabReselected(tabIndex);
        }
    }

}
