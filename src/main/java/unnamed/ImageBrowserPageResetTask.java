/*
 * Delayed task posted by ImageBrowserPageListener. It calls resetImageBitmapResetBase on the image
 * view of a newly selected page, and does nothing when no view was cached for that page.
 */
package unnamed;

import com.duowan.gaga.ui.images.view.ScaledImageView;

class ImageBrowserPageResetTask implements Runnable {
    
    final ImageBrowserPageListener pageListener;
    final ScaledImageView pageView;

    ImageBrowserPageResetTask(ImageBrowserPageListener pageListener, ScaledImageView scaledImageView) {
        super();
        this.pageListener = pageListener;
        this.pageView = scaledImageView;
    }

    @Override
    public void run() {
        if(pageView != null) {
            pageView.resetImageBitmapResetBase();
        }
    }
}
