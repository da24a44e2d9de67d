/*
 * Click handler that finishes the ImageMultiSelector activity, closing the selector without
 * passing anything back.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.images.ImageMultiSelector;

public class ImageMultiSelectorCloseListener implements View.OnClickListener {
    
    final ImageMultiSelector selectorActivity;

    public ImageMultiSelectorCloseListener(ImageMultiSelector selectorActivity) {
        super();
        this.selectorActivity = selectorActivity;
    }

    @Override
    public void onClick(View v) { 
        selectorActivity.finish();
    }

}
