/*
 * Opens ImageBrowserSend on the single selector's chosen paths, converted with
 * ImageInfo.fromPaths. An empty selection shows the "none selected" toast instead.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.images.ImageSingleSelector;
import com.duowan.gaga.ui.images.view.ImageBrowserSend;
import com.duowan.gagax.R;

public class SingleSelectorPreviewListener implements View.OnClickListener {
    final ImageSingleSelector singleSelector;

    public SingleSelectorPreviewListener(ImageSingleSelector singleSelector) {
        this.singleSelector = singleSelector;
    }

    @Override
    public void onClick(View view) {
        // Stops early so the browser is never opened with an empty image list.
        if (ImageSingleSelector.getAdapter(singleSelector).getSelectedList().size() == 0) {
            ToastUtil.showToastRes(R.string.none_image_selected);
            return;
        }
        // 浏览图片大图页面
        ImageBrowserSend.showImageBrowser(singleSelector, ImageInfo.fromPaths(ImageSingleSelector.getAdapter(singleSelector).getSelectedList()));
    }
}
