package unnamed;

import com.duowan.gaga.ui.images.ImageBrowser;
import com.duowan.gaga.ui.images.view.ScaledImageView;

/**
 * Gesture handler that gives gesture code access to an ImageBrowser's state. It reports whether a
 * scale or a pager scroll is under way and returns the cached ScaledImageView of the pager's
 * current item. A single tap toggles the browser's bars.
 */
public class ImageBrowserCallback extends ImageBrowser.GestureHandler {
    
    final ImageBrowser imageBrowser;

    public ImageBrowserCallback(ImageBrowser imageBrowser) {
        super();
        this.imageBrowser = imageBrowser;
    }

    @Override
    public boolean isScaling() {
        return ImageBrowser.isOnScale(imageBrowser);
    }

    @Override
    public boolean isPagerScrolling() {
        return ImageBrowser.isOnPagerScroll(imageBrowser);
    }

    @Override
    public ScaledImageView getCurrentImageView() {
        return ImageBrowser.getAdapter(imageBrowser).getCachedView(ImageBrowser.getViewPager(imageBrowser).getCurrentItem());
    }

    @Override
    public void onsingleTap() {
        ImageBrowser.toggleBars(imageBrowser);
    }

}
