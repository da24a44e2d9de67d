/*
 * Opens ImageBrowser on the multi-selector's chosen paths, converted with ImageInfo.fromPaths.
 * With nothing selected it only shows a toast.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.images.ImageBrowser;
import com.duowan.gaga.ui.images.ImageMultiSelector;
import com.duowan.gagax.R;

public class MultiSelectorPreviewListener implements View.OnClickListener {
    final ImageMultiSelector multiSelector;

    public MultiSelectorPreviewListener(ImageMultiSelector multiSelector) {
        this.multiSelector = multiSelector;
    }

    @Override
    public void onClick(View view) {
        // Stops early so the browser is never opened with an empty image list.
        if (ImageMultiSelector.getAdapter(multiSelector).getSelectedList().size() == 0) {
            ToastUtil.showToastRes(R.string.none_image_selected);
            return;
        }
        // 浏览图片大图页面
        ImageBrowser.showImageBrowser(multiSelector, ImageInfo.fromPaths(ImageMultiSelector.getAdapter(multiSelector).getSelectedList()));
    }
}
