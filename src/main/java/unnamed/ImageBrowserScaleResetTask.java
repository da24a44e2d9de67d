/*
 * Runnable that ends the scaling state by calling setOnScale(false) on the given scale handler
 * when it runs.
 */
package unnamed;

import com.duowan.gaga.ui.images.ImageBrowser;

public class ImageBrowserScaleResetTask implements Runnable {
    
    final ImageBrowser.ScaleHandler scaleCallback;
    public ImageBrowserScaleResetTask(ImageBrowser.ScaleHandler scaleCallback) {
        super();
        this.scaleCallback = scaleCallback;
    }
    @Override
    public void run() {
        scaleCallback.setOnScale(false);
    }
}
