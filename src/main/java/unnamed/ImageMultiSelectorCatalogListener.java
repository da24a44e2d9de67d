/*
 * Click handler in the multi image selector that opens the folder catalog in multi mode. It passes
 * the paths selected so far and the maximum number of images, and starts the catalog for a result
 * under REQUESTCODE_FROM_CATALOG_KEY.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.duowan.gaga.ui.images.ImageCatalogListActivity;
import com.duowan.gaga.ui.images.ImageMultiSelector;
import com.duowan.gaga.ui.utils.ActivityRequestCode;

public class ImageMultiSelectorCatalogListener implements View.OnClickListener {
    
    final ImageMultiSelector selectorActivity;

    public ImageMultiSelectorCatalogListener(ImageMultiSelector selectorActivity) {
        super();
        this.selectorActivity = selectorActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(selectorActivity, ImageCatalogListActivity.class);
        intent.putExtra("selected_images", ImageMultiSelector.getAdapter(selectorActivity).getSelectedPaths());
        intent.putExtra("image_max_number", ImageMultiSelector.getMaxNumber(selectorActivity));
        // With this mode, ImageCatalogItemClickListener opens ImageMultiSelector for the chosen
        // folder and passes the selected images on to it.
        intent.putExtra("image_catalog_mode", ImageCatalogListActivity.IAMEGE_CATALOG_MODE_MUILTI);
        selectorActivity.startActivityForResult(intent, ActivityRequestCode.REQUESTCODE_FROM_CATALOG_KEY.getCode());
    }

}
