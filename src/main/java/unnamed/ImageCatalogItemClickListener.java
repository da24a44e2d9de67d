/*
 * Item click handler for the image folder list. It opens the multi or single image selector,
 * depending on the catalog's mode. It passes the tapped folder's name and any images already
 * selected, and starts the selector for a result under CODE_IMAGE_SELECTOR.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.duowan.gaga.ui.images.ImageCatalogListActivity;
import com.duowan.gaga.ui.images.ImageMultiSelector;
import com.duowan.gaga.ui.images.ImageSingleSelector;
import com.duowan.gaga.ui.utils.ActivityRequestCode;

public class ImageCatalogItemClickListener implements AdapterView.OnItemClickListener {
    
    final ImageCatalogListActivity activity;

    public ImageCatalogItemClickListener(ImageCatalogListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        // Only the multi mode opens ImageMultiSelector; any other mode value falls through to
        // ImageSingleSelector.
        if(ImageCatalogListActivity.getMode(activity) == ImageCatalogListActivity.IAMEGE_CATALOG_MODE_MUILTI) {
            intent = new Intent(activity, ImageMultiSelector.class);
        } else {
            intent = new Intent(activity, ImageSingleSelector.class);
        }
        
        intent.putExtra("bucket_display_name", ImageCatalogListActivity.getAdapter(activity).getItem(position).folderName);
        // The selected images extra is added only when the activity holds a list, so the selector
        // sees no extra rather than a null one.
        if (ImageCatalogListActivity.getImages(activity) != null) {
            intent.putExtra("selected_images", ImageCatalogListActivity.getImages(activity));
        }
        activity.startActivityForResult(intent, ActivityRequestCode.CODE_IMAGE_SELECTOR.getCode());
    }

}
