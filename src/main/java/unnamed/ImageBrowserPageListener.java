/*
 * Page change listener for ImageBrowser's pager. Selecting a page schedules a reset of the new
 * page's image view, updates the shared current browser info, and refreshes the count and message
 * texts. The scroll callbacks keep the browser's pager-scroll flag, which the touch and gesture
 * code read.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.images.ImageBrowser;
import com.duowan.gaga.ui.images.view.ViewPager;

public class ImageBrowserPageListener implements ViewPager.OnPageChangeListener {
    
    final ImageBrowser imageBrowser;

    public ImageBrowserPageListener(ImageBrowser imageBrowser) {
        super();
        this.imageBrowser = imageBrowser;
    }

    @Override
    public void onPageSelected(int oldPosition, int newPosition) {

        // The new page's cached view is captured now, and its reset runs on the main thread 200 ms
        // later. If that view is null, the task does nothing.
        Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new ImageBrowserPageResetTask(this, ImageBrowser.getAdapter(imageBrowser).getCachedView(newPosition)), 200L);

        // The info is read from the pager's current item, not from newPosition.
        ImageBrowser.setCurrBrowserInfo(ImageBrowser.getAdapter(imageBrowser).getItem(ImageBrowser.getViewPager(imageBrowser).getCurrentItem()));
        ImageBrowser.refreshCountText(imageBrowser);
        ImageBrowser.refreshMessageText(imageBrowser);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ImageBrowser.setOnPagerScrollFlag(imageBrowser, true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only state 1 sets the flag; state 2 and every other state clear it. onPageScrolled sets
        // it again on each scroll callback.
        if(state == 1) {
            ImageBrowser.setOnPagerScrollFlag(imageBrowser, true);
        } else if(state == 2) {
            ImageBrowser.setOnPagerScrollFlag(imageBrowser, false);
        } else {
            ImageBrowser.setOnPagerScrollFlag(imageBrowser, false);
        }
    }
}
