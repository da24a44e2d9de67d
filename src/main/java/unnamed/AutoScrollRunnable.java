/*
 * Moves the header's banner pager one page forward, wrapping from the last page to the first. It
 * then posts the header's animator runnable again after six seconds, so the rotation continues
 * only while banners exist.
 */
package unnamed;

import com.duowan.gaga.ui.game.view.MainGameHeaderView;

public class AutoScrollRunnable implements Runnable {

    final MainGameHeaderView header;

    public AutoScrollRunnable(MainGameHeaderView header) {
        this.header = header;
    }

    @Override
    public void run() {
        if (MainGameHeaderView.getBannerAdapter(header).getCount() > 0) {
            // Example: with 3 banners and page 2 showing, (2 + 1) % 3 = 0, so the pager
            // smooth-scrolls back to the first banner.
            MainGameHeaderView.getBannerViewPager(header).setCurrentItem((MainGameHeaderView.getBannerViewPager(header).getCurrentItem() + 1) % MainGameHeaderView.getBannerAdapter(header).getCount(), true);
            MainGameHeaderView.getHandler(header).postDelayed(MainGameHeaderView.getAnimator(header), 6000L);
        }
    }
}
