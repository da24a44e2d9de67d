/*
 * Click handler that shows a new ImageBrowserBottomDialog over the browser for the static current
 * browser info, which ImageBrowserPageListener updates on each page change.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.ImageBrowserBottomDialog;
import com.duowan.gaga.ui.images.ImageBrowser;

public class ImageBrowserMoreListener implements View.OnClickListener {
    
    final ImageBrowser imageBrowser;

    public ImageBrowserMoreListener(ImageBrowser imageBrowser) {
        super();
        this.imageBrowser = imageBrowser;
    }

    @Override
    public void onClick(View v) {
        new ImageBrowserBottomDialog(imageBrowser).show(ImageBrowser.getCurrBrowserInfo());
    }

}
