/*
 * Keeps the slider in step with the selected guild page and gives focus to that page's fragment.
 */
package unnamed;

import android.support.v4.view.ViewPager;

class GuildPagerChangeListener implements ViewPager.OnPageChangeListener {

	final GuildMainFragment fragment;

	GuildPagerChangeListener(GuildMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		fragment.slider.setCurrentItem(arg0);
		// The pager adapter returns the fragment it recorded when it created the page at this
		// position.
		MainPagerFragment fg = fragment.pagerAdapter.getPageView(arg0);
		// Null when the adapter has not yet created the page at this position.
		if (fg != null) {
			fg.dispatchGetFocus();
		}
	}
}
