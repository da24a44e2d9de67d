/*
 * Click handler that closes the single selector with finish(), without submitting any selection.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.images.ImageSingleSelector;

public class SingleSelectorCancelListener implements View.OnClickListener {
    final ImageSingleSelector singleSelector;

    public SingleSelectorCancelListener(ImageSingleSelector singleSelector) {
        this.singleSelector = singleSelector;
    }

    @Override
    public void onClick(View view) {
        singleSelector.finish();
    }
}
