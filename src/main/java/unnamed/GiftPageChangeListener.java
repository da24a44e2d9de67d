/*
 * Relays page selection from the gift pager's indicator to the owning fragment. It moves the
 * slider to the same page and tells that page's fragment it has focus. The fragment lookup yields
 * null when the adapter has not created that page yet, and then the focus call is skipped.
 */
package unnamed;

import android.support.v4.view.ViewPager;

class GiftPageChangeListener implements ViewPager.OnPageChangeListener {
    final GiftPagerFragment owner;

    GiftPageChangeListener(GiftPagerFragment giftPagerFragment) {
        this.owner = giftPagerFragment;
    }

    @Override
    public void onPageSelected(int position) {
        this.owner.topicSlider.setCurrentItem(position);
        MainPagerFragment fragment = this.owner.adapter.getFragment(position);
        if (fragment != null) {
            fragment.dispatchGetFocus();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
