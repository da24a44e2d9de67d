/*
 * Scale handler that records on the ImageBrowser whether a scale is in progress, and returns the
 * cached image view of the pager's current item. ImageBrowserTouchListener reads the flag set here
 * to decide where touches go.
 */
package unnamed;

import com.duowan.gaga.ui.images.ImageBrowser;
import com.duowan.gaga.ui.images.view.ScaledImageView;

public class ImageBrowserScaleCallback extends ImageBrowser.ScaleHandler {
    
    final ImageBrowser imageBrowser;

    public ImageBrowserScaleCallback(ImageBrowser imageBrowser) {
        super();
        this.imageBrowser = imageBrowser;
    }

    @Override
    public void setOnScale(boolean isScale) {
        ImageBrowser.setOnScaleFlag(imageBrowser, isScale);
    }

    @Override
    public ScaledImageView getImageView() {
        return ImageBrowser.getAdapter(imageBrowser).getCachedView(ImageBrowser.getViewPager(imageBrowser).getCurrentItem());
    }

}
