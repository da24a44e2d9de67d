/*
 * Submits the single selector's chosen images. With an empty selection it returns silently,
 * without the toast the preview listener shows.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.images.ImageSingleSelector;

public class SingleSelectorDoneListener implements View.OnClickListener {
    final ImageSingleSelector singleSelector;

    public SingleSelectorDoneListener(ImageSingleSelector singleSelector) {
        this.singleSelector = singleSelector;
    }

    @Override
    public void onClick(View view) {
        if (ImageSingleSelector.SingleSelectAdapter.getSelectedListOf(ImageSingleSelector.getAdapter(singleSelector)).size() == 0) {
            return;
        }
        // 选中图片提交
        ImageSingleSelector.submitSelection(singleSelector);
    }
}
