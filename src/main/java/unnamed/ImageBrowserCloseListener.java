/*
 * Click handler that finishes the ImageBrowser activity, closing the image browser.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.images.ImageBrowser;

public class ImageBrowserCloseListener implements View.OnClickListener {
    
    final ImageBrowser imageBrowser;

    public ImageBrowserCloseListener(ImageBrowser imageBrowser) {
        super();
        this.imageBrowser = imageBrowser;
    }

    @Override
    public void onClick(View v) {
        imageBrowser.finish();
    }
}
