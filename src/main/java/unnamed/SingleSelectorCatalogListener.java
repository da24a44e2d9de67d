/*
 * Opens ImageCatalogListActivity for a result. It passes the REQUESTCODE_FROM_CATALOG_KEY code so
 * the returned album choice can be told apart from other results the single selector receives.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.duowan.gaga.ui.images.ImageCatalogListActivity;
import com.duowan.gaga.ui.images.ImageSingleSelector;
import com.duowan.gaga.ui.utils.ActivityRequestCode;

public class SingleSelectorCatalogListener implements View.OnClickListener {
    final ImageSingleSelector singleSelector;

    public SingleSelectorCatalogListener(ImageSingleSelector singleSelector) {
        this.singleSelector = singleSelector;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(singleSelector, ImageCatalogListActivity.class);
        singleSelector.startActivityForResult(i, ActivityRequestCode.REQUESTCODE_FROM_CATALOG_KEY.getCode());
    }
}
